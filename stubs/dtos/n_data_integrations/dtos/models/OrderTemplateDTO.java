// Stand-in for the n_data_integrations DTO library, which no registry serves: only the members
// that this project calls.
package n_data_integrations.dtos.models;

import java.util.List;
import n_data_integrations.dtos.factory_config.TemplateObjects.FieldKey;
import n_data_integrations.dtos.factory_config.TemplateObjects.TemplateField;

public class OrderTemplateDTO {
  private String factoryId;
  private String templateId;
  private List<FieldKey> orderIds;
  private List<TemplateField> fields;
  private ExcelInfo excelInfo;
  private String zoneId;

  public static Builder builder() { return new Builder(); }

  public String getFactoryId() { return factoryId; }
  public String getTemplateId() { return templateId; }
  public List<FieldKey> getOrderIds() { return orderIds; }
  public List<TemplateField> getFields() { return fields; }
  public ExcelInfo getExcelInfo() { return excelInfo; }
  public String getZoneId() { return zoneId; }

  public static class Builder {
    private final OrderTemplateDTO dto = new OrderTemplateDTO();

    public Builder factoryId(String factoryId) { dto.factoryId = factoryId; return this; }
    public Builder templateId(String templateId) { dto.templateId = templateId; return this; }
    public Builder orderIds(List<FieldKey> orderIds) { dto.orderIds = orderIds; return this; }
    public Builder fields(List<TemplateField> fields) { dto.fields = fields; return this; }
    public Builder excelInfo(ExcelInfo excelInfo) { dto.excelInfo = excelInfo; return this; }
    public Builder zoneId(String zoneId) { dto.zoneId = zoneId; return this; }
    public OrderTemplateDTO build() { return dto; }
  }
}
