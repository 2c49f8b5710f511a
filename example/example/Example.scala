/*
 * Builds a Play application that reaches the admin service at a given URL, takes
 * FactoryConfigurationService from its Guice injector, and prints the order templates returned for
 * the factory ids on the command line. main first fetches the first id alone, then all ids in one
 * request. For each fetch, report waits for the CompletionStage before printing. The finally stops
 * the application whether or not the fetches throw.
 */
package example

import java.util.concurrent.CompletionStage

import n_data_integrations.dtos.models.OrderTemplateDTO
import pelnovex.client.services.FactoryConfigurationService
import play.api.Application
import play.api.inject.guice.GuiceApplicationBuilder

import scala.collection.JavaConverters._
import scala.concurrent.Await
import scala.concurrent.duration._
import scala.util.{Failure, Success, Try}

/**
 * The library's example: a Play application built with Guice gets FactoryConfigurationService by
 * injection and fetches the order templates of the given factories.
 * Run with the service's URL and one or more factory ids.
 */
object Example {

  /**
   * DEV mode and the local environment make the service URL key read under "dev.local", the same
   * scheme the endpoint test shows as "prod.eu".
   */
  def application(serviceUrl: String): Application = new GuiceApplicationBuilder().configure(
    "multienv.prod_mode" -> "DEV",
    "multienv.server_env" -> "local",
    "dev.local.n-factory-configuration-admin-service-url" -> serviceUrl).build()

  def main(args: Array[String]): Unit = {
    // args(0) is the service URL; with no arguments this throws before any application is built.
    val app = application(args(0))
    val service = app.injector.instanceOf[FactoryConfigurationService]
    val factoryIds = args.toList.tail
    try {
      // With only a URL given, head throws NoSuchElementException inside the try, and the finally
      // still stops the application.
      report(service.orderTemplateByFactoryId(factoryIds.head).thenApply(List(_)))
      // The batch call yields a Java map, and only its values are printed, in the map's iteration
      // order.
      report(service.orderTemplateByFactoryIds(factoryIds.asJava).thenApply(_.values.asScala.toList))
    } finally Await.result(app.stop(), 30.seconds)
  }

  /**
   * Blocks the calling thread until the stage completes, and never rethrows, so main still goes on
   * to the second fetch after a failure.
   */
  private def report(stage: CompletionStage[List[OrderTemplateDTO]]): Unit =
    Try(stage.toCompletableFuture.get) match {
      case Success(dtos) => dtos.foreach { dto =>
        val excel = dto.getExcelInfo
        println(s"factory ${dto.getFactoryId}: template ${dto.getTemplateId}, zone ${dto.getZoneId}, " +
          s"order ids ${dto.getOrderIds.asScala.map(_.get).mkString(",")}, ${dto.getFields.size} fields, " +
          s"sheet ${excel.getSheetIndex}, header row ${excel.getHeaderRow}, data from row ${excel.getDataStartRow}")
      }
      // get wraps the stage's failure in an ExecutionException, so getCause reaches the service's
      // own exception.
      case Failure(e) => println(e.getCause.getMessage)
    }
}
