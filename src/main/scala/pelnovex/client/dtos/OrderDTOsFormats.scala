/*
 * Play JSON formats for template field metadata and Excel sheet settings. The three enum-like
 * types and FieldKey are written as plain JSON strings. TemplateField and ExcelInfo are converted
 * to and from small case-class helpers, and the helpers' macro-derived formats do the
 * field-by-field work. The helper for TemplateField can only be derived because the string formats
 * above it are implicit in the same object.
 */
package pelnovex.client.dtos

import n_data_integrations.dtos.factory_config.TemplateObjects.{FieldKey, TDataType, TFieldType, TemplateField}
import n_data_integrations.dtos.models.ExcelInfo
import play.api.libs.json._

object OrderDTOsFormats {

  implicit val tFieldTypeFormats: Format[TFieldType] = new Format[TFieldType] {
    // A non-string value fails as a JsError before valueOf runs, so a round trip depends on
    // toString producing a name valueOf accepts.
    override def reads(json: JsValue): JsResult[TFieldType] = json.validate[String].map(TFieldType.valueOf)

    override def writes(fieldType: TFieldType): JsValue = JsString(fieldType.toString)
  }

  implicit val tDataTypeFormats: Format[TDataType] = new Format[TDataType] {
    override def reads(json: JsValue): JsResult[TDataType] = json.validate[String].map(TDataType.valueOf)

    override def writes(dataType: TDataType): JsValue = JsString(dataType.toString)
  }

  implicit val tFieldKeyFormats: Format[FieldKey] = new Format[FieldKey] {
    override def reads(json: JsValue): JsResult[FieldKey] = json.validate[String].map(FieldKey.Factory.fromString)

    // The key is stored as the string from get() and rebuilt on read by Factory.fromString.
    override def writes(fk: FieldKey): JsValue = JsString(fk.get())
  }

  /**
   * Field names become the JSON keys, e.g.
   * {"key":"k","display":"Name","fieldType":…,"dataType":…,"fieldOrder":1,"displayOrder":2}.
   */
  case class TemplateFieldFormatHelper(key: FieldKey,
                                       display: String,
                                       fieldType: TFieldType,
                                       dataType: TDataType,
                                       fieldOrder: Int,
                                       displayOrder: Int) {

    def toTemplateField: TemplateField = {
      new TemplateField(key, display, fieldType, dataType, fieldOrder, displayOrder)
    }

  }

  object TemplateFieldFormatHelper {

    /**
     * The macro finds the FieldKey, TFieldType and TDataType formats defined earlier in the
     * enclosing object.
     */
    implicit val templateFieldFormats: OFormat[TemplateFieldFormatHelper] = Json.format[TemplateFieldFormatHelper]

    def from(templateField: TemplateField): TemplateFieldFormatHelper = {
      new TemplateFieldFormatHelper(
        templateField.getKey,
        templateField.getDisplay,
        templateField.getFieldType,
        templateField.getDataType,
        templateField.getFieldOrder,
        templateField.getDisplayOrder)
    }

  }

  // TemplateField is read and written through TemplateFieldFormatHelper
  implicit val templateFieldFormats: OFormat[TemplateField] = OFormat(
    Json.reads[TemplateFieldFormatHelper].map(_.toTemplateField),
    new OWrites[TemplateField] {
      override def writes(root: TemplateField): JsObject = {
        // Writing copies the getters into the helper, so the output has the same keys the reader
        // expects.
        val helper = TemplateFieldFormatHelper.from(root)
        Json.toJsObject(helper)
      }
    })

  /**
   * Serialised as {"sheetIndex":0,"headerRow":1,"dataStartRow":2,"sizeInColumn":true}; all four
   * keys are required on read.
   */
  case class ExcelInfoFormatHelper(sheetIndex: Int,
                                  headerRow: Int,
                                  dataStartRow: Int,
                                  sizeInColumn: Boolean) {

    def toExcelInfo: ExcelInfo = {
      ExcelInfo.builder()
        .sheetIndex(sheetIndex).headerRow(headerRow).dataStartRow(dataStartRow)
        .sizeInColumn(sizeInColumn).build()
    }

  }

  object ExcelInfoFormatHelper {

    implicit val excelInfoFormats: OFormat[ExcelInfoFormatHelper] = Json.format[ExcelInfoFormatHelper]

    def from(excelInfo: ExcelInfo): ExcelInfoFormatHelper = {
      // The boolean comes from isSizeInColumn and is written back on read through the builder's
      // sizeInColumn setter.
      new ExcelInfoFormatHelper(excelInfo.getSheetIndex,
        excelInfo.getHeaderRow,
        excelInfo.getDataStartRow,
        excelInfo.isSizeInColumn)
    }

  }

  // ExcelInfo is read and written through ExcelInfoFormatHelper
  implicit val excelInfoFormats: OFormat[ExcelInfo] = OFormat(
    Json.reads[ExcelInfoFormatHelper].map(_.toExcelInfo),
    new OWrites[ExcelInfo] {
      override def writes(root: ExcelInfo): JsObject = {
        val helper = ExcelInfoFormatHelper.from(root)
        Json.toJsObject(helper)
      }
    })
}
