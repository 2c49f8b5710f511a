/*
 * Calls the factory configuration admin service over HTTP through Play's WSClient, using URLs from
 * FactoryConfigurationEndPoint. It parses each JSON reply into OrderTemplate values and converts
 * them to OrderTemplateDTO. The futures run on Scala's global execution context and are turned
 * into Java CompletionStages. A non-200 status or a body that does not parse fails the stage with
 * OrderTemplateByFactoryIdsFailed.
 */
package pelnovex.client.services

import java.util.concurrent.CompletionStage

import com.google.inject.{Inject, Singleton}
import pelnovex.client.dtos.OrderTemplate
import pelnovex.client.services.FactoryConfigurationService.{ConvertToOrderTemplateDTO, OrderTemplateByFactoryIdsFailed}
import play.api.http.Status.OK
import play.api.libs.json.{JsError, JsSuccess, Json}
import play.api.libs.ws.WSClient
import n_data_integrations.dtos.models.OrderTemplateDTO

import scala.collection.JavaConverters._
import scala.compat.java8.FutureConverters._
import scala.concurrent.ExecutionContext.Implicits.global

@Singleton
class FactoryConfigurationServiceImpl @Inject()(wsClient: WSClient, factoryConfigurationEndPoint: FactoryConfigurationEndPoint) extends FactoryConfigurationService {

  override def orderTemplateByFactoryIds(factoryIds: java.util.List[String]): CompletionStage[java.util.Map[String, OrderTemplateDTO]] = {
    // Posts the ids as a JSON array, for example ["f1","f2"], and expects a JSON array of
    // templates in reply.
    wsClient.url(factoryConfigurationEndPoint.orderTemplateByFactoryIdsUrl)
      .post(Json.toJson(factoryIds.asScala))
      .map[java.util.Map[String, OrderTemplateDTO]] { wsResponse =>
      if (wsResponse.status == OK) {
        wsResponse.json.validate[List[OrderTemplate]] match {
          // The map is keyed by each DTO's factory id. If two templates share a factory id, toMap
          // keeps the later one. Requested ids that have no template are simply absent from the
          // map.
          case JsSuccess(orderTemplates, _) => orderTemplates
            .map(_.toOrderTemplateDTO)
            .map(orderTemplateDTO => (orderTemplateDTO.getFactoryId, orderTemplateDTO))
            .toMap.asJava
          case JsError(errors) =>
            throw OrderTemplateByFactoryIdsFailed(factoryIds.asScala.mkString(","), errors.toString())
        }
      } else {
        // Both throws happen inside map, so the returned stage completes exceptionally rather than
        // throwing to the caller.
        throw OrderTemplateByFactoryIdsFailed(factoryIds.asScala.mkString(","), wsResponse.body)
      }
    }.toJava
  }

  /**
   * Fetches one template with GET, with the factory id embedded in the URL path. It uses the same
   * status check and parsing as the batch call, and reports the single id in the exception.
   */
  override def orderTemplateByFactoryId(factoryId: String): CompletionStage[OrderTemplateDTO] = {
    wsClient.url(factoryConfigurationEndPoint.orderTemplateByFactoryIdUrl(factoryId))
      .get()
      .map[OrderTemplateDTO] { wsResponse =>
      if (wsResponse.status == OK) {
        wsResponse.json.validate[OrderTemplate] match {
          case JsSuccess(orderTemplate, _) => orderTemplate.toOrderTemplateDTO
          case JsError(errors) =>
            throw OrderTemplateByFactoryIdsFailed(factoryId, errors.toString())
        }
      } else {
        throw OrderTemplateByFactoryIdsFailed(factoryId, wsResponse.body)
      }
    }.toJava

  }
}
