/*
 * Declares the asynchronous order-template lookups, for one factory id or for a list of them, and
 * binds them through Guice to FactoryConfigurationServiceImpl. It also holds the exception that
 * both lookups fail with, and an implicit conversion that turns a parsed Scala OrderTemplate into
 * the Java OrderTemplateDTO returned to callers.
 */
package pelnovex.client.services

import java.util.concurrent.CompletionStage

import com.google.inject.ImplementedBy
import pelnovex.client.dtos.OrderTemplate
import pelnovex.client.services.FactoryConfigurationService.OrderTemplateByFactoryIdsFailed

import n_data_integrations.dtos.models.OrderTemplateDTO

import scala.collection.JavaConverters._

@ImplementedBy(classOf[FactoryConfigurationServiceImpl])
trait FactoryConfigurationService {

  @throws(classOf[OrderTemplateByFactoryIdsFailed])
  def orderTemplateByFactoryId(factoryId: String): CompletionStage[OrderTemplateDTO]

  @throws(classOf[OrderTemplateByFactoryIdsFailed])
  def orderTemplateByFactoryIds(factoryIds: java.util.List[String]): CompletionStage[java.util.Map[String, OrderTemplateDTO]]

}

object FactoryConfigurationService {

  /**
   * factoryIds holds a single id or a comma-joined list of ids. error holds either the JSON
   * validation errors or the response body, and both are folded into the message.
   */
  case class OrderTemplateByFactoryIdsFailed(factoryIds: String, error: String) extends RuntimeException(s"For factoryIds $factoryIds, failed to fetch order templates due to $error")

  implicit class ConvertToOrderTemplateDTO(orderTemplate: OrderTemplate) {

    /**
     * The Scala collections orderIds and fields are wrapped as Java collections with asJava. The
     * other fields are passed to the builder unchanged.
     */
    def toOrderTemplateDTO(): OrderTemplateDTO = {
      OrderTemplateDTO.builder()
        .factoryId(orderTemplate.factoryId)
        .templateId(orderTemplate.templateId)
        .orderIds(orderTemplate.orderIds.asJava)
        .fields(orderTemplate.fields.asJava)
        .excelInfo(orderTemplate.excelInfo)
        .zoneId(orderTemplate.zoneId)
        .build()
    }
  }

}
