/*
 * Checks the Play JSON format of OrderTemplate against the first object in the templates.json
 * resource. Reading must give the expected ids, field and Excel info, and writing must give back
 * the same JSON. A missing excelInfo key must give a JsError rather than an exception.
 */
package pelnovex.client.dtos

import n_data_integrations.dtos.factory_config.TemplateObjects.{TDataType, TFieldType}
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._

class OrderTemplateFormatTest {
  /**
   * The same resource file is what the stub admin service serves in
   * FactoryConfigurationServiceTest.
   */
  private val json = Json.parse(getClass.getResourceAsStream("/templates.json")).as[Seq[JsObject]].head

  @Test def readsATemplateAndWritesItBackInTheWireFormat(): Unit = {
    val template = json.as[OrderTemplate]
    assertEquals(("t-1", "f-1", "UTC"), (template.templateId, template.factoryId, template.zoneId))
    assertEquals(List("po", "style"), template.orderIds.map(_.get()))
    val field = template.fields.head
    assertEquals(("po", "PO", TFieldType.KEY, TDataType.STRING, 1, 2), (field.getKey.get(), field.getDisplay,
      field.getFieldType, field.getDataType, field.getFieldOrder, field.getDisplayOrder))
    val excel = template.excelInfo
    assertEquals((1, 2, 3, true), (excel.getSheetIndex, excel.getHeaderRow, excel.getDataStartRow, excel.isSizeInColumn))
    // Equality with the parsed object means writing emits exactly the keys and values read, none
    // dropped or added.
    assertEquals(json, Json.toJson(template))
  }

  @Test def aTemplateLackingARequiredKeyIsAJsError(): Unit =
    assertTrue((json - "excelInfo").validate[OrderTemplate].isError)
}
