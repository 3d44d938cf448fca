/*
 * Shows a city picker as one RecyclerView: row 0 is the device's current city, row 1 a grid of hot
 * cities, and the rest a flat list of letter headers and cities loaded from the server. onCreate
 * requests location permission, wires the side section bar to scroll to header rows, and starts
 * two GETs that fill mHotCityModels and mCityModels; a location listener reverse-geocodes each fix
 * into mCurrentCity. The adapters read these activity fields directly, so each update ends with
 * notifyDataSetChanged. Tapping any city goes through updateCityInfo, which saves the choice in
 * YJShareModel and finishes with RESULT_OK.
 */
package com.dradelor.yoju.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpError;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.utils.YJLog;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.model.YJCurrentLocationModel;
import com.dradelor.yoju.model.YJHotCityModel;
import com.dradelor.yoju.model.YJLocationModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YJLocationActivity extends YJBaseActivity {

    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;
    @Bind(R.id.section_indexer_bar)
    YJSectionIndexerBar mSectionIndexerBar;
    @Bind(R.id.list_view)
    RecyclerView mListView;
    /**
     * Flat row model behind adapter positions 2 and up: a Header entry for each non-empty group
     * followed by its cities, so adapter position equals index plus 2.
     */
    private List<CityData> mCityModels;
    /**
     * For each section after "#" in the indexer bar, the mCityModels index of that section's
     * header; filled in the same loop that adds the headers, so the two stay aligned.
     */
    private List<Integer> mCityIndexs;
    /**
     * Set only by the reverse-geocode reply, so it stays null until the first location fix is
     * decoded.
     */
    private String mCurrentCity;
    private int mCurrentCityId;
    /**
     * Shared with every HotCityAdapter, which reads it live, so appending here is enough once the
     * grid is refreshed.
     */
    private List<YJHotCityModel> mHotCityModels;
    private LinearLayoutManager mLayoutManager;
    /**
     * Matches the permission request in onCreate to its callback in onRequestPermissionsResult.
     */
    private static final int LOCATION_REQ_CODE = 17;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields must already be set when super.onCreate returns, since they are
        // used right after it.
        super.onCreate(savedInstanceState);
        mNavigationBar.setTitle("选择城市");
        mNavigationBar.setLeftItemText("取消");
        String[] permissions = {
                Manifest.permission.ACCESS_COARSE_LOCATION
                ,Manifest.permission.ACCESS_FINE_LOCATION};
        // Asynchronous: the outcome arrives in onRequestPermissionsResult, which starts location
        // updates only if the first result, for coarse location, is granted.
        ActivityCompat.requestPermissions(this, permissions, LOCATION_REQ_CODE);
        // The lists are created before the adapter and callbacks below, so getItemCount and the
        // replies never see null.
        mCityModels = new ArrayList<>();
        mCityIndexs = new ArrayList<>();
        mHotCityModels = new ArrayList<>();
        mSectionIndexerBar.setSectionIndexChangeListener(new YJSectionIndexerBar.OnSectionIndexChangeListener() {
            @Override
            public void onSectionIndexSelected(int index) {
                YJLog.i(index);
                try {
                    // Section 0 is the "#" entry added first to the section list, so it jumps to
                    // the current-city row at the top.
                    if (index == 0) {
                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                    } else {
                        // the first two rows are the current-city and hot-city cells
                        Integer headerIndex = mCityIndexs.get(index-1) + 2;
                        // Example: groups A with 2 cities and B with 1 give mCityModels [A, c, c,
                        // B, c] and mCityIndexs [0, 3]; picking section 2 ("B") reads 3 and
                        // scrolls to position 5.
                        mLayoutManager.scrollToPositionWithOffset(headerIndex, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTouchUp() {
                YJLog.i("onTouchUp");
            }
        });
        // Created after the listener above is registered; the listener only reads it on a touch,
        // which comes after onCreate has set it.
        mLayoutManager = new LinearLayoutManager(this);
        mListView.setLayoutManager(mLayoutManager);
        mListView.setAdapter(new LocationAdapter());
        // Registered in onCreate, before onResume or the permission callback can call
        // startLocation.
        YJLocationModel.getInstance().setLocationListener(new YJLocationModel.YJLocationListener() {
            @Override
            public void onLocationChanged(double lat, double lng, String city) {
                YJHttpClient client = YJHttpClient.getInstance();
                HashMap<String, Object> params = new HashMap();
                params.put("lat", lat);
                params.put("lng", lng);
                // Every fix sends a new reverse-geocode request; each reply rewrites the current
                // city and refreshes the list, so the last reply to arrive wins.
                client.get("/geo/code/decode", params, YJCurrentLocationModel.class, new YJHttpCompletion<YJCurrentLocationModel>() {

                    @Override
                    public void onSuccess(YJHttpResponse response, YJCurrentLocationModel model) {
                        mCurrentCity = model.getCity();
                        mCurrentCityId = model.getCityId();
                        mListView.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(YJHttpException e) {
                        YJHttpError.showError(e);
                    }
                });

                // The coordinates are stored narrowed to float, right after the request is sent
                // and without waiting for its reply.
                YJShareModel.getInstance().setUserLat((float) lat);
                YJShareModel.getInstance().setUserLng((float) lng);
            }
        });

        YJHttpClient client = YJHttpClient.getInstance();
        client.get("/geo/region/citySubstations", YJHotCityModel.class, new YJHttpCompletion<List<YJHotCityModel>>() {
            @Override
            public void onSuccess(YJHttpResponse response, List<YJHotCityModel> models) {
                // The grid adapter indexes this list directly, so its count grows with it.
                mHotCityModels.addAll(models);
                LinearLayoutManager manager = (LinearLayoutManager) mListView.getLayoutManager();
                // The hot-city row by adapter position; null while it is not laid out or scrolled
                // away, and then its grid reads the new cities when it is attached again.
                View row = manager.findViewByPosition(1);
                View view = row != null ? row.findViewById(R.id.grid_view) : null;
                if (view != null && view instanceof GridView) {
                    GridView gridView = (GridView) view;
                    HotCityAdapter adapter = (HotCityAdapter) gridView.getAdapter();
                    adapter.notifyDataSetChanged();
                }
                // Rebinding row 1 recomputes the grid height from the new city count.
                mListView.getAdapter().notifyDataSetChanged();
            }

            // A failed hot-city request is dropped silently, leaving the grid empty and row 1 at
            // zero height.
            @Override
            public void onFailure(YJHttpException e) {

            }
        });

        // The reply maps a group key to a list of city maps; each city map needs a "name" and an
        // "id" held as Double, or the cast below fails.
        client.get("/geo/region/citiesGroupByAleph", HashMap.class, new YJHttpCompletion<HashMap<String, List<Map<String, Object>>>>() {
            @Override
            public void onSuccess(YJHttpResponse response, HashMap<String, List<Map<String, Object>>> model) {
                String[] keys = model.keySet().toArray(new String[model.keySet().size()]);
                // Natural String order decides both the section order in the bar and the header
                // order in the list.
                Arrays.sort(keys);
                ArrayList<String> sectionIndexs = new ArrayList<>();
                // "#" always heads the section list and maps to the top of the list rather than to
                // a header.
                sectionIndexs.add("#");
                for (int i = 0; i < keys.length; i++) {
                    String key = keys[i];
                    List<Map<String, Object>> cityList = model.get(key);
                    // A group with no cities adds no header row and no section.
                    if (cityList.size() > 0) {
                        CityData cityData = new CityData();
                        cityData.setName(key);
                        cityData.setType(YJLocationViewType.Header);
                        // Takes the size before adding, which is exactly the header's index in
                        // mCityModels.
                        mCityIndexs.add(mCityModels.size());
                        mCityModels.add(cityData);
                        sectionIndexs.add(key);
                    }
                    for (Map<String, Object> item : cityList) {
                        CityData cityData = new CityData();
                        cityData.setName(item.get("name").toString());
                        // The cast requires the parsed id to be a Double; intValue drops any
                        // fraction.
                        Double cityId = (Double) item.get("id");
                        cityData.setId(cityId.intValue());
                        cityData.setType(YJLocationViewType.City);
                        mCityModels.add(cityData);
                    }
                }
                // Set only after all groups are added, so section k matches mCityIndexs entry k -
                // 1.
                mSectionIndexerBar.setSectionIndexes(sectionIndexs.toArray(new String[sectionIndexs.size()]));
                mListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure(YJHttpException e) {
                YJHttpError.showError(e);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == LOCATION_REQ_CODE) {
            // grantResults follows the order of the requested array, so index 0 is coarse
            // location; an empty array counts as not granted and shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                YJLocationModel.getInstance().startLocation();
            } else {
                Toast.makeText(getApplicationContext(), "为了更好的体验，App需要定位权限", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_location;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Updates run only between resume and pause; either location permission is enough to stop
        // them.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
             {
            YJLocationModel.getInstance().stopLocation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If permission is not yet granted here, startLocation is instead called from
        // onRequestPermissionsResult after a grant.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            YJLocationModel.getInstance().startLocation();
        }
    }

    /**
     * Common end of all three tap paths (current-city button, hot-city cell, city row): saves id
     * and name to YJShareModel, then returns RESULT_OK to the caller and closes.
     */
    private void updateCityInfo(int cityId, String cityName) {
        YJShareModel.getInstance().setUserCityId(cityId);
        YJShareModel.getInstance().setUserCityName(cityName);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * One row of mCityModels; type holds a YJLocationViewType value, and id is only set for City
     * rows, so headers keep 0.
     */
    private class CityData {
        private String name;
        private int id;
        private int type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * These constants are also the RecyclerView view types: CurrentCity and HotCity only at
     * positions 0 and 1, Header and City from mCityModels.
     */
    public static class YJLocationViewType {
        public static final int CurrentCity = 0;
        public static final int HotCity = 1;
        public static final int Header = 2;
        public static final int City = 3;
    }

    /**
     * Grid adapter for row 1; it holds no data of its own and indexes mHotCityModels by position.
     */
    public class HotCityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mHotCityModels.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycles cells: a fresh inflate stores its ViewHolder as the view tag, and a reused
            // view gets it back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hot_city_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final YJHotCityModel model = mHotCityModels.get(position);
            holder.textView.setText(model.getCityName());
            // Replaced on every getView, so a recycled cell always selects the city now at its
            // position.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateCityInfo(model.getCityId(), model.getCityName());
                }
            });
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.text_view)
            TextView textView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Positions 0 and 1 are the fixed current-city and hot-city rows; a position p of 2 or more
     * shows mCityModels entry p - 2.
     */
    public class LocationAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // Stays null only for a type outside the four constants, which getItemViewType does
            // not produce.
            RecyclerView.ViewHolder holder = null;
            if (viewType == YJLocationViewType.CurrentCity) {
                View view = LayoutInflater.from(context).inflate(R.layout.cell_location_current_city, parent, false);
                holder = new CurrentCityViewHolder(view);
            } else if (viewType == YJLocationViewType.HotCity) {
                View view = LayoutInflater.from(context).inflate(R.layout.cell_location_hot_city, parent, false);
                holder = new HotCityViewHolder(view);
            } else if (viewType == YJLocationViewType.Header) {
                View view = LayoutInflater.from(context).inflate(R.layout.cell_location_header, parent, false);
                holder = new HeaderViewHolder(view);
            } else if (viewType == YJLocationViewType.City) {
                View view = LayoutInflater.from(context).inflate(R.layout.cell_location_city, parent, false);
                holder = new CityViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                final CurrentCityViewHolder viewHolder = (CurrentCityViewHolder) holder;
                // While no city is decoded yet the button keeps whatever text it already shows.
                if (mCurrentCity != null) {
                    viewHolder.mCurrentCityBtn.setText(mCurrentCity);
                }
            } else if (position == 1) {
                // Height is 45 times YJUtils.density() per row of four cities: 10 cities give
                // ceil(2.5) = 3 rows, so 405 at density 3; with no cities it is 0.
                int rowCount = (int) Math.ceil(mHotCityModels.size() / 4.0f);
                HotCityViewHolder viewHolder = (HotCityViewHolder) holder;
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.mGridView.getLayoutParams();
                params.height = (int)(45 * YJUtils.density() * rowCount);
            } else if (position >= 2) {
                CityData item = mCityModels.get(position-2);
                // Chooses by holder class, which getItemViewType derived from the same CityData
                // type.
                if (holder instanceof HeaderViewHolder) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.mHeaderTextView.setText(item.name);
                } else if (holder instanceof CityViewHolder) {
                    CityViewHolder viewHolder = (CityViewHolder) holder;
                    viewHolder.mCityTextView.setText(item.getName());
                    // The city id travels in the view tag, boxed as Integer, for the row's click
                    // listener to read back.
                    viewHolder.mCityTextView.setTag(item.getId());
                }
            }
        }

        @Override
        public int getItemCount() {
            // At least 2, so the two fixed rows show even before the city list loads.
            return mCityModels.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int viewType = -1;
            if (position == 0) {
                viewType = YJLocationViewType.CurrentCity;
            } else if (position == 1) {
                viewType = YJLocationViewType.HotCity;
            } else {
                // Any entry not marked Header is shown as a City row.
                CityData item = mCityModels.get(position-2);
                if (item.getType() == YJLocationViewType.Header) {
                    viewType = YJLocationViewType.Header;
                } else {
                    viewType = YJLocationViewType.City;
                }
            }
            return viewType;
        }

        public class CurrentCityViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.current_city_btn)
            Button mCurrentCityBtn;

            public CurrentCityViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Reads mCurrentCityId and mCurrentCity at click time, so it picks the latest
                // decoded city.
                mCurrentCityBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps while the button still shows the text "正在定位...".
                        if (!mCurrentCityBtn.getText().equals("正在定位...")) {
                            updateCityInfo(mCurrentCityId, mCurrentCity);
                        }
                    }
                });
            }
        }

        public class HotCityViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.grid_view)
            GridView mGridView;

            public HotCityViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Each hot-city row gets its own adapter, but all of them read the one
                // mHotCityModels list.
                mGridView.setAdapter(new HotCityAdapter());
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.header_text_view)
            TextView mHeaderTextView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class CityViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.city_text_view)
            TextView mCityTextView;

            public CityViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The whole row is clickable; the name comes from the text view and the id from
                // the tag set in onBindViewHolder.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateCityInfo(((Integer) mCityTextView.getTag()).intValue(), mCityTextView.getText().toString());
                    }
                });
            }
        }

    }
}
