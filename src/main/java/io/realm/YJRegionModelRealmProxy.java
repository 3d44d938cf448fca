/*
 * Maps YJRegionModel's three fields onto columns of the "class_YJRegionModel" table, reading and
 * writing them through the inherited row at column indices resolved once into
 * YJRegionModelColumnInfo. initTable creates that table with two non-nullable integer columns and
 * one nullable string column. validateTable checks an existing table against the same shape and
 * returns the column info the constructor needs, so it must run before any proxy is built. Static
 * helpers fill newly created rows from a JSONObject, a streaming JsonReader or another
 * YJRegionModel, and createDetachedCopy builds plain YJRegionModel objects using a depth-aware
 * cache. equals and hashCode identify an object by Realm path, table name and row index, never by
 * field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dradelor.yoju.model.YJRegionModel;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class YJRegionModelRealmProxy extends YJRegionModel
    implements RealmObjectProxy {

    /**
     * Looks up each field's column index by name through getValidColumnIndex and passes the
     * name-to-index pairs to setIndicesMap; the three final indices let every accessor reach its
     * column without a name lookup.
     */
    static final class YJRegionModelColumnInfo extends ColumnInfo {

        public final long regionIDIndex;
        public final long parentIDIndex;
        public final long regionNameIndex;

        YJRegionModelColumnInfo(String path, Table table) {
            // Capacity 3 matches the three fields registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            regionIDIndex = getValidColumnIndex(path, table, "YJRegionModel", "regionID");
            indicesMap.put("regionID", regionIDIndex);
            parentIDIndex = getValidColumnIndex(path, table, "YJRegionModel", "parentID");
            indicesMap.put("parentID", parentIDIndex);
            regionNameIndex = getValidColumnIndex(path, table, "YJRegionModel", "regionName");
            indicesMap.put("regionName", regionNameIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Must come from the same table this proxy's row belongs to, otherwise the stored indices
     * would address the wrong columns.
     */
    private final YJRegionModelColumnInfo columnInfo;

    /**
     * Listed in the same order initTable adds the columns; wrapped as unmodifiable so callers of
     * getFieldNames share one list they cannot change.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("regionID");
        fieldNames.add("parentID");
        fieldNames.add("regionName");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast throws ClassCastException if given column info built for another class;
     * validateTable returns the matching kind.
     */
    YJRegionModelRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (YJRegionModelColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getRegionID() {
        realm.checkIfValid();
        // The column holds a 64-bit integer and the cast keeps only the low 32 bits, which loses
        // nothing for values written by setRegionID since it accepts an int.
        return (int) row.getLong(columnInfo.regionIDIndex);
    }

    @Override
    public void setRegionID(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.regionIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getParentID() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.parentIDIndex);
    }

    @Override
    public void setParentID(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.parentIDIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getRegionName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.regionNameIndex);
    }

    @Override
    public void setRegionName(String value) {
        realm.checkIfValid();
        // The regionName column is created nullable, so null is stored as an explicit null rather
        // than being passed to setString.
        if (value == null) {
            row.setNull(columnInfo.regionNameIndex);
            return;
        }
        row.setString(columnInfo.regionNameIndex, value);
    }

    /**
     * Only the first call defines the columns; later calls return the existing table as is without
     * inspecting it, leaving shape checks to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_YJRegionModel")) {
            Table table = transaction.getTable("class_YJRegionModel");
            table.addColumn(RealmFieldType.INTEGER, "regionID", false);
            table.addColumn(RealmFieldType.INTEGER, "parentID", false);
            table.addColumn(RealmFieldType.STRING, "regionName", true);
            table.setPrimaryKey("");
            return table;
        }
        return transaction.getTable("class_YJRegionModel");
    }

    public static YJRegionModelColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_YJRegionModel")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The YJRegionModel class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_YJRegionModel");
        // Requires exactly 3 columns, so an extra column fails here just as a missing one does.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Reads the three columns by position into a name-to-type map so the checks below do not
        // depend on column order; reading positions 0 to 2 is only valid because the count was
        // just confirmed as 3.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because its constructor resolves indices by name and
        // the nullability checks below need those indices.
        final YJRegionModelColumnInfo columnInfo = new YJRegionModelColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("regionID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'regionID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("regionID") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'regionID' in existing Realm file.");
        }
        // regionID is a primitive int, which cannot hold null, so a nullable column is rejected;
        // parentID follows the same three-step pattern.
        if (table.isColumnNullable(columnInfo.regionIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'regionID' does support null values in the existing Realm file. Use corresponding boxed type for field 'regionID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("parentID")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'parentID' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentID") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'parentID' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.parentIDIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'parentID' does support null values in the existing Realm file. Use corresponding boxed type for field 'parentID' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("regionName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'regionName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("regionName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'regionName' in existing Realm file.");
        }
        // regionName has the opposite rule: its column must be nullable, matching setRegionName,
        // which may write null.
        if (!table.isColumnNullable(columnInfo.regionNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'regionName' is required. Either set @Required to field 'regionName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_YJRegionModel";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Each call creates a new row with realm.createObject before reading any key, and keys missing
     * from json leave that column as the new row holds it. A null regionID or parentID throws
     * IllegalArgumentException after the row has already been created.
     */
    public static YJRegionModel createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        YJRegionModel obj = realm.createObject(YJRegionModel.class);
        if (json.has("regionID")) {
            if (json.isNull("regionID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field regionID to null.");
            } else {
                obj.setRegionID(json.getInt("regionID"));
            }
        }
        if (json.has("parentID")) {
            if (json.isNull("parentID")) {
                throw new IllegalArgumentException("Trying to set non-nullable field parentID to null.");
            } else {
                obj.setParentID(json.getInt("parentID"));
            }
        }
        if (json.has("regionName")) {
            if (json.isNull("regionName")) {
                obj.setRegionName(null);
            } else {
                obj.setRegionName(json.getString("regionName"));
            }
        }
        return obj;
    }

    /**
     * Reads one name at a time; names other than the three fields have their values skipped, so
     * extra JSON keys are tolerated. On a null int value the null token is consumed before
     * throwing, and a null regionName is consumed the same way before storing null.
     */
    public static YJRegionModel createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        YJRegionModel obj = realm.createObject(YJRegionModel.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("regionID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field regionID to null.");
                } else {
                    obj.setRegionID(reader.nextInt());
                }
            } else if (name.equals("parentID")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field parentID to null.");
                } else {
                    obj.setParentID(reader.nextInt());
                }
            } else if (name.equals("regionName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRegionName(null);
                } else {
                    obj.setRegionName(reader.nextString());
                }
            } else {
                reader.skipValue();
            }
        }
        // Closes the object opened by beginObject; the loop ends when hasNext reports no more
        // names in it.
        reader.endObject();
        return obj;
    }

    /**
     * An object already held by a Realm with the same path is returned unchanged; anything else
     * goes to copy and gets a fresh row. For example, a new YJRegionModel() has a null realm and
     * so is always copied.
     */
    public static YJRegionModel copyOrUpdate(Realm realm, YJRegionModel object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        return copy(realm, object, update, cache);
    }

    public static YJRegionModel copy(Realm realm, YJRegionModel newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        YJRegionModel realmObject = realm.createObject(YJRegionModel.class);
        // The source is mapped to its managed copy before the fields are set, so the cache already
        // holds the pair while copying proceeds.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setRegionID(newObject.getRegionID());
        realmObject.setParentID(newObject.getParentID());
        realmObject.setRegionName(newObject.getRegionName());
        return realmObject;
    }

    /**
     * Returns null once currentDepth exceeds maxDepth or for a null input. Example: an object
     * first met at depth 2 is cached with minDepth 2; meeting it again at depth 3 returns the
     * cached copy untouched, while meeting it at depth 1 reuses the same instance, lowers minDepth
     * to 1 and refills its fields.
     */
    public static YJRegionModel createDetachedCopy(YJRegionModel realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        YJRegionModel standaloneObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<YJRegionModel> cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return cachedObject.object;
            } else {
                standaloneObject = cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new YJRegionModel();
            cache.put(realmObject, new RealmObjectProxy.CacheData(currentDepth, standaloneObject));
        }
        // Runs for both a fresh object and a shallower revisit, so the detached copy always
        // reflects the current row values.
        standaloneObject.setRegionID(realmObject.getRegionID());
        standaloneObject.setParentID(realmObject.getParentID());
        standaloneObject.setRegionName(realmObject.getRegionName());
        return standaloneObject;
    }

    @Override
    public String toString() {
        // Checked first so the getters below are never reached on an object reporting itself
        // invalid.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("YJRegionModel = [");
        stringBuilder.append("{regionID:");
        stringBuilder.append(getRegionID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentID:");
        stringBuilder.append(getParentID());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regionName:");
        // A null regionName prints as the text null, giving output such as {regionName:null}.
        stringBuilder.append(getRegionName() != null ? getRegionName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Uses the usual 17 and 31 combination over Realm path, table name and row index; XOR-ing the
     * index with itself shifted right by 32 folds the high half into the low half, so both affect
     * the int. It uses the same three values as equals, so equal proxies hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a plain YJRegionModel never equals a proxy, even with identical
        // field values.
        if (o == null || getClass() != o.getClass()) return false;

        YJRegionModelRealmProxy aYJRegionModel = (YJRegionModelRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aYJRegionModel.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aYJRegionModel.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file, same table and same row index are treated as the same stored object; field
        // contents are never compared.
        if (row.getIndex() != aYJRegionModel.row.getIndex()) return false;

        return true;
    }

}
