/*
 * Holds an order template's ids, fields, excelInfo and zoneId, with a Play JSON format for reading
 * and writing it.
 */
package pelnovex.client.dtos

import n_data_integrations.dtos.factory_config.TemplateObjects.{FieldKey, TemplateField}
import n_data_integrations.dtos.models.ExcelInfo
import play.api.libs.json.Json

import pelnovex.client.dtos.OrderDTOsFormats._

case class OrderTemplate(templateId: String, factoryId: String, orderIds: List[FieldKey],
                         fields: List[TemplateField], excelInfo: ExcelInfo, zoneId: String)

object OrderTemplate {
  /**
   * The Json.format macro compiles only if implicit Formats for FieldKey, TemplateField and
   * ExcelInfo are in scope.
   */
  implicit val orderTemplateFormats = Json.format[OrderTemplate]
}
