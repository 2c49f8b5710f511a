// Stand-in for the n_data_integrations DTO library, which no registry serves: only the members
// that this project calls.
package n_data_integrations.dtos.factory_config;

public class TemplateObjects {

  public interface FieldKey {
    String get();

    class Factory {
      public static FieldKey fromString(String key) {
        return () -> key;
      }
    }
  }

  public enum TFieldType { KEY, ATTRIBUTE, SIZE, QUANTITY }

  public enum TDataType { STRING, INTEGER, DECIMAL, DATE, BOOLEAN }

  public static class TemplateField {
    private final FieldKey key;
    private final String display;
    private final TFieldType fieldType;
    private final TDataType dataType;
    private final int fieldOrder;
    private final int displayOrder;

    public TemplateField(FieldKey key, String display, TFieldType fieldType, TDataType dataType,
                         int fieldOrder, int displayOrder) {
      this.key = key;
      this.display = display;
      this.fieldType = fieldType;
      this.dataType = dataType;
      this.fieldOrder = fieldOrder;
      this.displayOrder = displayOrder;
    }

    public FieldKey getKey() { return key; }
    public String getDisplay() { return display; }
    public TFieldType getFieldType() { return fieldType; }
    public TDataType getDataType() { return dataType; }
    public int getFieldOrder() { return fieldOrder; }
    public int getDisplayOrder() { return displayOrder; }
  }
}
