// Stand-in for the spatialite library's Constants (uk.co.martinpearman.b4a.spatialite): the
// callers only create it; the open modes they pass to Database.Open are SQLite's open flags
// written as numbers (1 = read-only, 2 = read-write, 4 = create).
package uk.co.martinpearman.b4a.spatialite;

public class Constants {
}
