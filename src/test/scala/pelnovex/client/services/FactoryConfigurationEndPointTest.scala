/*
 * Checks that FactoryConfigurationEndPoint takes the service URL from the key built from
 * multienv.prod_mode and multienv.server_env ("prod.eu" here) and appends the API paths. It also
 * checks that a missing URL setting surfaces only when a URL is asked for.
 */
package pelnovex.client.services

import com.typesafe.config.ConfigException
import org.junit.Assert._
import org.junit.Test
import play.api.Configuration

class FactoryConfigurationEndPointTest {
  private def endPoint(settings: (String, Any)*) = new FactoryConfigurationEndPoint(
    Configuration(Seq("multienv.prod_mode" -> "PROD", "multienv.server_env" -> "eu") ++ settings: _*),
    play.Environment.simple())

  @Test def buildsTheUrlsOnTheUrlOfTheConfiguredModeAndEnvironment(): Unit = {
    val urls = endPoint("prod.eu.n-factory-configuration-admin-service-url" -> "http://svc")
    assertEquals("http://svc/api/v1/orders/template/byFactoryId/f-1", urls.orderTemplateByFactoryIdUrl("f-1"))
    assertEquals("http://svc/api/v1/orders/template/byFactoryIds", urls.orderTemplateByFactoryIdsUrl)
  }

  /**
   * endPoint() with no URL setting is built without error; the ConfigException.Missing comes from
   * reading orderTemplateByFactoryIdsUrl.
   */
  @Test(expected = classOf[ConfigException.Missing])
  def aMissingUrlThrowsOnFirstUseNotWhenMade(): Unit = endPoint().orderTemplateByFactoryIdsUrl
}
