/*
 * Builds the request URLs for the factory configuration admin service. The base address is read
 * from configuration once, on first use, and both URL methods append fixed API paths to it.
 */
package pelnovex.client.services

import com.google.inject.{Inject, Singleton}
import play.api.Configuration

@Singleton
class FactoryConfigurationEndPoint @Inject()(configuration: Configuration, environment: play.Environment) {

  lazy val serviceUrl: String = {
    val config = configuration.underlying
    val serviceIdentifier = "n-factory-configuration-admin-service-url"
    val prodMode = config.getString("multienv.prod_mode").toLowerCase
    val serverEnvironment = config.getString("multienv.server_env")
    // For example, with prod mode "PROD" and server environment "eu", the key read is
    // "prod.eu.n-factory-configuration-admin-service-url".
    config.getString(s"$prodMode.$serverEnvironment.$serviceIdentifier")
  }

  def orderTemplateByFactoryIdUrl(factoryId: String): String = s"$serviceUrl/api/v1/orders/template/byFactoryId/$factoryId"

  def orderTemplateByFactoryIdsUrl: String = s"$serviceUrl/api/v1/orders/template/byFactoryIds"

}
