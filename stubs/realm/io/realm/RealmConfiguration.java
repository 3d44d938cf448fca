/* Stand-in for Realm's io.realm.RealmConfiguration (see Realm.java): names the database file in the app's files directory. */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {

    private final File file;

    private RealmConfiguration(File file) {
        this.file = file;
    }

    File getFile() {
        return file;
    }

    public static class Builder {

        private final File folder;
        private String name = "default.realm";

        public Builder(Context context) {
            folder = context.getFilesDir();
        }

        /**
         * Takes any name, null or empty too, unlike Realm, which rejects those with an
         * IllegalArgumentException.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(folder, name));
        }
    }
}
