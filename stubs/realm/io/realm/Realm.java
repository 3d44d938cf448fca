/*
 * Stand-in for Realm's io.realm.Realm (Realm is native and Android-only, not served). Only the
 * members the app calls. It reads the whole database file named by the configuration, a plain
 * UTF-8 text file (the app copies it from res/raw/region):
 *
 *   # a comment line; blank lines are skipped
 *   @YJRegionModel regionID,parentID,regionName    <- a table: the model's simple class name,
 *                                                     then the columns (the model's field names)
 *   440000,1,广东省                                 <- one row per line, values in column order
 *
 * where(Model.class) makes one object per row of that table (int, long and String fields are
 * filled); RealmQuery filters them. A missing file is an empty database, as Realm creates one.
 */
package io.realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    private final Map<String, String[]> columns = new HashMap<>();
    private final Map<String, List<String[]>> rows = new HashMap<>();
    private boolean closed;

    private Realm(File file) throws IOException {
        if (!file.exists()) {
            return;
        }
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String table = null;
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("@")) {
                    String[] head = line.substring(1).split("\\s+", 2);
                    table = head[0];
                    columns.put(table, head[1].split(","));
                    rows.put(table, new ArrayList<String[]>());
                } else if (table != null) {
                    rows.get(table).add(line.split(",", -1));
                } else {
                    throw new IOException("row before any table in " + file);
                }
            }
        }
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        try {
            return new Realm(configuration.getFile());
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + configuration.getFile(), e);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        List<E> objects = new ArrayList<>();
        String[] names = columns.get(clazz.getSimpleName());
        if (names != null) {
            try {
                for (String[] row : rows.get(clazz.getSimpleName())) {
                    E object = clazz.getDeclaredConstructor().newInstance();
                    for (int i = 0; i < names.length && i < row.length; i++) {
                        Field field = clazz.getDeclaredField(names[i]);
                        field.setAccessible(true);
                        if (field.getType() == int.class) {
                            field.setInt(object, Integer.parseInt(row[i]));
                        } else if (field.getType() == long.class) {
                            field.setLong(object, Long.parseLong(row[i]));
                        } else {
                            field.set(object, row[i]);
                        }
                    }
                    objects.add(object);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("table " + clazz.getSimpleName() + " does not fit its class", e);
            }
        }
        return new RealmQuery<>(objects);
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() {
        closed = true;
        rows.clear();
    }
}
