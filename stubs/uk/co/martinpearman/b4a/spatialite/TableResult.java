// Stand-in for the spatialite library's TableResult (uk.co.martinpearman.b4a.spatialite): the
// rows of Database.GetTable as text, row by row, columns in query order (NULL stays null).
package uk.co.martinpearman.b4a.spatialite;

public class TableResult {
	private String[][] rows;

	void setRows(String[][] rows) {
		this.rows = rows;
	}

	public boolean IsInitialized() {
		return rows != null;
	}

	public String[][] getRows() {
		return rows;
	}

	public int getNumberRows() {
		return rows.length;
	}
}
