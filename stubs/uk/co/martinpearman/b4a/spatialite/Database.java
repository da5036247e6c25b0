// Stand-in for the spatialite library's Database (uk.co.martinpearman.b4a.spatialite): an SQLite
// database on org.xerial:sqlite-jdbc with the spatial SQL functions the app calls.
//
// Geometries are text values "SRID=<srid>;POINT(<x> <y>)" (only points). Every connection gets:
//   GeomFromText(wkt [, srid]) -> the geometry of a "POINT(x y)" text (srid 0 when not given),
//                                 NULL for any other text;
//   Transform(geom, srid)      -> the point reprojected into srid, computed by proj4j from the
//                                 proj4text of both srids in this database's spatial_ref_sys,
//                                 NULL when a srid is not there, the input is not a geometry or
//                                 the result is not a finite number; an SQL error when proj4j fails;
//   AsText(geom)               -> "POINT(x y)", each number in full double precision.
// x and y are proj4's axes: longitude and latitude in degrees for a geographic system, easting and
// northing for a projected one.
package uk.co.martinpearman.b4a.spatialite;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.locationtech.proj4j.CRSFactory;
import org.locationtech.proj4j.CoordinateReferenceSystem;
import org.locationtech.proj4j.CoordinateTransformFactory;
import org.locationtech.proj4j.ProjCoordinate;

public class Database {
	private static final Pattern POINT = Pattern.compile(
		"\\s*(?:SRID=(-?\\d+);)?\\s*POINT\\s*\\(\\s*(\\S+)\\s+(\\S+)\\s*\\)\\s*", Pattern.CASE_INSENSITIVE);

	private Connection connection;

	public void Initialize() {
	}

	/** Opens dir/name with SQLite's open flags (1 read-only, 2 read-write, 4 create). */
	public void Open(String dir, String name, int flags) throws SQLException {
		Properties p = new Properties();
		p.setProperty("open_mode", String.valueOf(flags));
		connection = org.sqlite.JDBC.createConnection("jdbc:sqlite:" + new File(dir, name).getPath(), p);
		registerFunctions(connection);
	}

	public Stmt Prepare(String sql) throws SQLException {
		Stmt s = new Stmt();
		s.setStatement(connection.prepareStatement(sql));
		return s;
	}

	/** Runs a statement; the callback is not called (the callers' statements return no rows). */
	public void Exec(String sql, Object callback) throws SQLException {
		Statement s = connection.createStatement();
		try {
			s.execute(sql);
		} finally {
			s.close();
		}
	}

	public TableResult GetTable(String sql) throws SQLException {
		ArrayList<String[]> rows = new ArrayList<String[]>();
		PreparedStatement s = connection.prepareStatement(sql);
		try {
			ResultSet rs = s.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			while (rs.next()) {
				String[] row = new String[n];
				for (int i = 0; i < n; i++)
					row[i] = rs.getString(i + 1);
				rows.add(row);
			}
			rs.close();
		} finally {
			s.close();
		}
		TableResult t = new TableResult();
		t.setRows(rows.toArray(new String[rows.size()][]));
		return t;
	}

	public void Close() throws SQLException {
		if (connection != null)
			connection.close();
		connection = null;
	}

	private static void registerFunctions(final Connection c) throws SQLException {
		// SpatiaLite's own GeomFromText returns a binary geometry BLOB; this one returns text, so
		// geometry values made through it are strings such as SRID=0;POINT(1 2), which Transform
		// and AsText here parse back with the same pattern.
		org.sqlite.Function.create(c, "GeomFromText", new org.sqlite.Function() {
			@Override
			protected void xFunc() throws SQLException {
				String wkt = value_text(0);
				Matcher m = wkt == null ? null : POINT.matcher(wkt);
				if (m == null || !m.matches() || m.group(1) != null) {
					result();
					return;
				}
				try {
					int srid = args() > 1 ? value_int(1) : 0;
					result(geometry(srid, Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))));
				} catch (NumberFormatException e) {
					result();
				}
			}
		});
		org.sqlite.Function.create(c, "Transform", new org.sqlite.Function() {
			@Override
			protected void xFunc() throws SQLException {
				Matcher m = match(value_text(0));
				if (m == null) {
					result();
					return;
				}
				int source = Integer.parseInt(m.group(1));
				int target = value_int(1);
				String from = proj4text(c, source);
				String to = proj4text(c, target);
				if (from == null || to == null) {
					result();
					return;
				}
				ProjCoordinate out = new ProjCoordinate();
				try {
					CRSFactory f = new CRSFactory();
					CoordinateReferenceSystem s = f.createFromParameters("EPSG:" + source, from);
					CoordinateReferenceSystem t = f.createFromParameters("EPSG:" + target, to);
					new CoordinateTransformFactory().createTransform(s, t).transform(
						new ProjCoordinate(Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))), out);
				} catch (RuntimeException e) {
					// proj4j's own errors (bad definition, point out of range) and unreadable numbers
					error("Transform: " + e);
					return;
				}
				if (Double.isNaN(out.x) || Double.isNaN(out.y) || Double.isInfinite(out.x) || Double.isInfinite(out.y))
					result();
				else
					result(geometry(target, out.x, out.y));
			}
		});
		org.sqlite.Function.create(c, "AsText", new org.sqlite.Function() {
			@Override
			protected void xFunc() throws SQLException {
				Matcher m = match(value_text(0));
				if (m == null)
					result();
				else
					result("POINT(" + m.group(2) + " " + m.group(3) + ")");
			}
		});
	}

	/** A geometry value: its text has a srid. */
	private static Matcher match(String geometry) {
		if (geometry == null)
			return null;
		Matcher m = POINT.matcher(geometry);
		return m.matches() && m.group(1) != null ? m : null;
	}

	private static String geometry(int srid, double x, double y) {
		return "SRID=" + srid + ";POINT(" + number(x) + " " + number(y) + ")";
	}

	/** The shortest text that reads back as the same double, without an exponent. */
	private static String number(double v) {
		String s = new BigDecimal(Double.toString(v)).stripTrailingZeros().toPlainString();
		return s.equals("-0") ? "0" : s;
	}

	private static String proj4text(Connection c, int srid) throws SQLException {
		PreparedStatement s = c.prepareStatement("SELECT proj4text FROM spatial_ref_sys WHERE srid=?");
		try {
			s.setInt(1, srid);
			ResultSet rs = s.executeQuery();
			String text = rs.next() ? rs.getString(1) : null;
			rs.close();
			return text;
		} finally {
			s.close();
		}
	}
}
