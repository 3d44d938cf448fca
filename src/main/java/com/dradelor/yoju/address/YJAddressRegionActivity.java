/*
 * Lets the user pick a region by walking down a hierarchy of at most three levels, stored in a
 * Realm database shipped as a raw resource. Each instance reads its parent id, header name and
 * level from the intent and lists that parent's children. On a tap it either finishes with the
 * chosen id and name under keys for its level, or starts another instance one level deeper for a
 * result. When a deeper instance returns OK, this one adds its own pick to that result intent and
 * finishes, so the chain unwinds carrying one id and name per level visited.
 */
package com.dradelor.yoju.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.common.ui.YJSectionAdapter;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJRegionModel;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 区域选择页
 */
public class YJAddressRegionActivity extends YJBaseActivity {

    /**
     * Request code for the deeper instance started from onItemClick; onActivityResult acts only on
     * results that bear it.
     */
    private static final int REQ_CODE = 0x11;

    @Bind(R.id.navi_bar)
    YJNavigationBar mNaviBar;
    @Bind(R.id.region_text_view)
    TextView mRegionTextView;
    @Bind(R.id.list_view)
    RecyclerView mListView;

    /**
     * Opened in onCreate and closed in onDestroy; the adapter also queries it on each tap, so it
     * must stay open while the list is shown.
     */
    private Realm mRealm;
    /**
     * Children of mRegionParentId; stays null when the Realm could not be opened, which the
     * adapter treats as an empty list.
     */
    private RealmResults<YJRegionModel> mRegionModels;

    private int mRegionParentId;
    private int mRegionLevel;
    /**
     * Id and name of the region last tapped here, kept so that onActivityResult can add them once
     * the deeper level answers; mRegionName first holds the header name from the intent.
     */
    private int mRegionID;
    private String mRegionName;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_address_region;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is attached before the query runs; until mRegionModels is set, it reports
        // zero rows.
        mListView.setLayoutManager(new LinearLayoutManager(this));
        mListView.setAdapter(new RegionAdapter());

        mRegionParentId = getIntent().getIntExtra("region_parent_id", 0);
        mRegionName = getIntent().getStringExtra("region_name");
        // Missing extras fall back to parent id 0 and level 1.
        mRegionLevel = getIntent().getIntExtra("region_level", 1);

        // A parent id of 1 hides the header; otherwise the passed name, if any, is shown above the
        // list.
        if (mRegionParentId == 1) {
            mRegionTextView.setVisibility(View.GONE);
        } else if (mRegionName != null) {
            mRegionTextView.setText(mRegionName);
        }

        mRealm = getRegionRealm();

        if (mRealm != null) {
            mRegionModels = mRealm.where(YJRegionModel.class).equalTo("parentID", mRegionParentId).findAll();

            // Needed because the adapter was attached while mRegionModels was still null.
            mListView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Closing is skipped when getRegionRealm returned null or the instance is already
            // closed; a failure while closing is only logged.
            if (mRealm != null && !mRealm.isClosed()) {
                mRealm.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure the bundled file is in place, then opens it by name; Realm's context-based
     * builder resolves that name in the app's files directory, where copyBundledRealmFile writes
     * it. Returns null instead of throwing if opening fails.
     */
    public Realm getRegionRealm() {
        Realm realm;
        String realmName = "region.realm";
        InputStream inputStream = getResources().openRawResource(R.raw.region);
        // Copies the bundled region database into the app's files directory on first use
        copyBundledRealmFile(inputStream, realmName);
        try {
            RealmConfiguration config = new RealmConfiguration.Builder(this)
                    .name(realmName)
                    .build();
            realm = Realm.getInstance(config);
        }
        catch (Exception e) {
            realm = null;
            e.printStackTrace();
        }
        return realm;
    }

    /**
     * Returns the file's absolute path, or null on an I/O error; try-with-resources closes the raw
     * resource stream on every path. getRegionRealm ignores the returned value.
     */
    private String copyBundledRealmFile(InputStream inputStream, String outFileName) {
        try (InputStream in = inputStream) {
            File file = new File(getFilesDir(), outFileName);
            // An existing file is reused as is, so an updated raw resource is not copied again. The
            // copy is written aside and renamed once whole, so a failed copy is never reused.
            if (!file.exists()) {
                File part = new File(getFilesDir(), outFileName + ".part");
                FileOutputStream outputStream = new FileOutputStream(part);
                int buf_size = 1024;
                byte[] buf = new byte[buf_size];
                int bytesRead;
                // Copies in 1024-byte chunks until read reports no more bytes; at end of stream
                // read returns -1.
                while ((bytesRead = in.read(buf)) > 0)
                     outputStream.write(buf, 0, bytesRead);
                outputStream.close();
                part.renameTo(file);
                return file.getAbsolutePath();
            }else {
                return file.getAbsolutePath();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the deeper instance is handled; a cancelled deeper screen leaves
        // this one open for another pick.
        if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
            // Adds this level's pick to the child's result intent. For example, if A was tapped at
            // level 1 and leaf B at level 2, level 2 returns level_2_id for B, and level 1 then
            // adds level_1_id for A before passing the same intent up. Level 3 never starts a
            // child, so it adds nothing here.
            if (mRegionLevel == 1) {
                data.putExtra("level_1_id", mRegionID);
                data.putExtra("level_1_name", mRegionName);
            } else if (mRegionLevel == 2) {
                data.putExtra("level_2_id", mRegionID);
                data.putExtra("level_2_name", mRegionName);
            }
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * Flat list in a single section whose rows are the entries of mRegionModels.
     */
    public class RegionAdapter extends YJSectionAdapter {

        @Override
        public int getSectionCount() {
            return 1;
        }

        @Override
        public int getItemCountInSection(int section) {
            return mRegionModels != null ? mRegionModels.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderInSection(ViewGroup parent, int section) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_region, parent, false);
            return new RegionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, IndexPath indexPath) {
            RegionViewHolder viewHolder = (RegionViewHolder) holder;
            YJRegionModel regionModel = mRegionModels.get(indexPath.row);
            viewHolder.mRegionTextView.setText(regionModel.getRegionName());
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, IndexPath indexPath) {

            YJRegionModel regionModel = mRegionModels.get(indexPath.row);
            mRegionID = regionModel.getRegionID();
            mRegionName = regionModel.getRegionName();

            // The tapped region's children decide whether to stop or descend; an empty result
            // means the tapped region is a leaf.
            RealmResults<YJRegionModel> regionModels = mRealm.where(YJRegionModel.class).equalTo("parentID", regionModel.getRegionID()).findAll();

            // At level 3, or at a leaf, the selection ends here under this level's keys.
            if (mRegionLevel == 3 || regionModels.size() == 0) {

                Intent intent = new Intent();
                if (mRegionLevel == 3) {
                    intent.putExtra("level_3_id", mRegionID);
                    intent.putExtra("level_3_name", mRegionName);
                } else if (mRegionLevel == 2) {
                    intent.putExtra("level_2_id", mRegionID);
                    intent.putExtra("level_2_name", mRegionName);
                } else if (mRegionLevel == 1) {
                    intent.putExtra("level_1_id", mRegionID);
                    intent.putExtra("level_1_name", mRegionName);
                }
                // The result intent carries only this level's keys; parent levels add theirs in
                // onActivityResult as the chain unwinds.
                setResult(RESULT_OK, intent);
                setIntent(intent);
                finish();

            } else {

                // The tapped region becomes the next instance's parent and header. For example,
                // tapping id 5 at level 1 opens level 2, listing the rows whose parentID is 5.
                int level = mRegionLevel + 1;
                Intent intent = new Intent(YJAddressRegionActivity.this, YJAddressRegionActivity.class);
                intent.putExtra("region_parent_id", regionModel.getRegionID());
                intent.putExtra("region_name", regionModel.getRegionName());
                intent.putExtra("region_level", level);

                startActivityForResult(intent, REQ_CODE);
            }
        }

        public class RegionViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.region_text_view)
            TextView mRegionTextView;

            RegionViewHolder(View itemView) {
                super(itemView);

                ButterKnife.bind(this, itemView);
            }
        }
    }
}
