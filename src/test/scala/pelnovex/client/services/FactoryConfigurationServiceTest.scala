/*
 * Runs FactoryConfigurationService against the stub admin service through applications made by
 * Example.application. The stub is started once, on a free port, serving templates.json. Each
 * service() call builds a new application and keeps it in apps, so the AfterClass hook can stop
 * them all before stopping the server. Failed stages are read back as
 * OrderTemplateByFactoryIdsFailed.
 */
package pelnovex.client.services

import java.nio.file.Paths
import java.util.concurrent.CompletionStage

import example.Example
import org.junit.Assert._
import org.junit.{AfterClass, Test}
import pelnovex.client.services.FactoryConfigurationService.OrderTemplateByFactoryIdsFailed
import play.api.Application

import scala.collection.JavaConverters._
import scala.util.Try

object FactoryConfigurationServiceTest {
  /**
   * Port 0 lets the OS choose a free port, which url then reads back from the server's address.
   */
  private val server = stubs.FactoryConfigurationAdminService.start(0,
    Paths.get(getClass.getResource("/templates.json").toURI).toString)
  private val url = s"http://localhost:${server.getAddress.getPort}"
  private var apps = List.empty[Application]

  def service(serviceUrl: String = url): FactoryConfigurationService = {
    apps ::= Example.application(serviceUrl)
    apps.head.injector.instanceOf[FactoryConfigurationService]
  }

  def failure(stage: CompletionStage[_]): OrderTemplateByFactoryIdsFailed =
    // get wraps the failure in an ExecutionException, so getCause is the service's exception. A
    // stage that succeeds makes failed.get throw, and another cause type gives a
    // ClassCastException; either way the test fails.
    Try(stage.toCompletableFuture.get).failed.get.getCause.asInstanceOf[OrderTemplateByFactoryIdsFailed]

  @AfterClass def stop(): Unit = {
    apps.foreach(_.stop())
    server.stop(0)
  }
}

class FactoryConfigurationServiceTest {
  import FactoryConfigurationServiceTest._

  @Test def fetchesOneFactorysTemplate(): Unit = {
    val dto = service().orderTemplateByFactoryId("f-1").toCompletableFuture.get
    assertEquals(("f-1", "t-1", "UTC"), (dto.getFactoryId, dto.getTemplateId, dto.getZoneId))
    assertEquals(List("po", "style"), dto.getOrderIds.asScala.map(_.get()))
    assertEquals(List("PO"), dto.getFields.asScala.map(_.getDisplay))
    assertEquals(3, dto.getExcelInfo.getDataStartRow)
  }

  @Test def anUnknownOrMalformedTemplateFailsTheStage(): Unit = {
    val unknown = failure(service().orderTemplateByFactoryId("f-9"))
    // The expected error equals the stub's 404 body for an unknown id, and factoryIds holds just
    // that one id.
    assertEquals(("f-9", "No order template for factory f-9"), (unknown.factoryIds, unknown.error))
    val malformed = failure(service().orderTemplateByFactoryId("f-bad"))
    assertEquals("f-bad", malformed.factoryIds)
    // The assertion requires the error text to mention excelInfo, the key OrderTemplateFormatTest
    // also shows to be required.
    assertTrue(malformed.error, malformed.error.contains("excelInfo"))
  }

  @Test def fetchesSeveralFactoriesTemplatesKeyedByFactoryId(): Unit = {
    val dtos = service().orderTemplateByFactoryIds(List("f-2", "f-9", "f-1").asJava).toCompletableFuture.get
    // f-9 has no template, so only the two found ids appear, keyed by factory id whatever the
    // request order.
    assertEquals(Map("f-1" -> "t-1", "f-2" -> "t-2"), dtos.asScala.mapValues(_.getTemplateId).toMap)
  }

  @Test def aNon200AnswerFailsTheSeveralTemplatesStage(): Unit =
    // Under /elsewhere the stub's POST path no longer matches, so it answers 404. The failure's
    // factoryIds joins the requested ids with commas.
    assertEquals("f-1,f-2", failure(service(s"$url/elsewhere").orderTemplateByFactoryIds(List("f-1", "f-2").asJava)).factoryIds)
}
