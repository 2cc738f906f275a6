// Stand-in for the afinal library (not served by any registry): one row of a FinalDb query,
// column name to value.
package net.tsz.afinal.db.sqlite;

import java.util.HashMap;
import java.util.Map;

public class DbModel {

    private final Map<String, Object> values = new HashMap<String, Object>();

    public Object get(String column) {
        return values.get(column);
    }

    public void set(String column, Object value) {
        values.put(column, value);
    }
}
