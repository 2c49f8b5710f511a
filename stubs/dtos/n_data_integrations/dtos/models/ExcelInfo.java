// Stand-in for the n_data_integrations DTO library, which no registry serves: only the members
// that this project calls.
package n_data_integrations.dtos.models;

public class ExcelInfo {
  private int sheetIndex;
  private int headerRow;
  private int dataStartRow;
  private boolean sizeInColumn;

  public static Builder builder() { return new Builder(); }

  public int getSheetIndex() { return sheetIndex; }
  public int getHeaderRow() { return headerRow; }
  public int getDataStartRow() { return dataStartRow; }
  public boolean isSizeInColumn() { return sizeInColumn; }

  public static class Builder {
    private final ExcelInfo info = new ExcelInfo();

    public Builder sheetIndex(int sheetIndex) { info.sheetIndex = sheetIndex; return this; }
    public Builder headerRow(int headerRow) { info.headerRow = headerRow; return this; }
    public Builder dataStartRow(int dataStartRow) { info.dataStartRow = dataStartRow; return this; }
    public Builder sizeInColumn(boolean sizeInColumn) { info.sizeInColumn = sizeInColumn; return this; }
    public ExcelInfo build() { return info; }
  }
}
