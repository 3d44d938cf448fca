/*
 * Drives the home screen: a sectioned RecyclerView showing a banner carousel, a category grid, an
 * exhibition carousel, a static promo row and a paged list of items, all fetched over HTTP for the
 * city stored in YJShareModel. onCreate seeds a default city when the stored id is 0, asks for
 * location permission, and calls setup. setup configures the navigation bar and list, then either
 * loads data at once or first resolves the city from the IP address. refreshData raises
 * refreshCount and starts four requests. fetchGroupItemsWithPage appends pages, using isLoading,
 * isLoadCompleted and the captured refresh count to keep pages in order. The inner view holders
 * store their pager, indicator and grid views in activity fields, so network callbacks and the
 * banner timer can reach them once those rows exist.
 */
package com.dradelor.yoju.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.model.YJShareModel;
import com.dradelor.common.network.YJHttpClient;
import com.dradelor.common.network.YJHttpCompletion;
import com.dradelor.common.network.YJHttpException;
import com.dradelor.common.network.YJHttpResponse;
import com.dradelor.common.ui.YJPagerAdapter;
import com.dradelor.common.ui.YJPagingAdapter;
import com.dradelor.common.ui.YJSectionAdapter;
import com.dradelor.common.ui.YJViewPager;
import com.dradelor.common.ui.YJViewPagerIndicator;
import com.dradelor.common.utils.YJLog;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;
import com.dradelor.yoju.base.YJStaticViewHolder;
import com.dradelor.yoju.group.YJGroupActivity;
import com.dradelor.yoju.group.YJGroupItemDetailActivity;
import com.dradelor.yoju.location.YJLocationActivity;
import com.dradelor.yoju.mine.YJMineActivity;
import com.dradelor.yoju.model.YJAppShareModel;
import com.dradelor.yoju.model.YJBannerModel;
import com.dradelor.yoju.model.YJCurrentLocationModel;
import com.dradelor.yoju.model.YJExhibitionModel;
import com.dradelor.yoju.model.YJGroupItemListModel;
import com.dradelor.yoju.model.YJGroupItemModel;
import com.dradelor.yoju.model.YJGroupTypeModel;
import com.dradelor.yoju.model.YJIPLocationModel;
import com.dradelor.yoju.model.YJLocationModel;
import com.dradelor.yoju.service.YJImageLoadService;
import com.dradelor.yoju.ui.YJBannerCell;
import com.dradelor.yoju.ui.YJExhibitionCell;
import com.dradelor.yoju.viewholder.YJGroupItemViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YJHomeActivity extends YJBaseActivity {

    @Bind( R.id.navi_bar )
    YJNavigationBar mNavigationBar;
    @Bind( R.id.list_view )
    RecyclerView mListView;
    @Bind( R.id.go_to_top_btn )
    public ImageButton mGoToTopBtn;
    @Bind( R.id.refresh_control )
    SwipeRefreshLayout mRefreshControl;

    /**
     * Kept so the scroll listener can ask for the first and last visible positions.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Last page requested. refreshData resets it to 1, each scroll-triggered load raises it first,
     * and a failed page steps it back.
     */
    private int mCurrentPage;

    /**
     * Created once in onCreate and then cleared and refilled in place, because the adapters read
     * these fields directly when counting and binding.
     */
    private List<YJBannerModel> mBannerModels;
    private List<YJExhibitionModel> mExhibitionModels;
    private List<YJGroupTypeModel> mGroupTypeModels;
    private List<YJGroupItemModel> mGroupItemModels;
    /**
     * True from the start of a page request until its callback runs. It blocks further scroll
     * loads and pull-to-refresh.
     */
    private boolean isLoading;
    /**
     * Set once the server total is reached or a short page arrives, and cleared by every refresh
     * so paging can resume.
     */
    private boolean isLoadCompleted;

    /**
     * Request code for the city picker, matched in onActivityResult.
     */
    private static final int REQ_CODE = 17;
    /**
     * Matched in onRequestPermissionsResult to recognise the location permission answer.
     */
    private static final int LOCATION_REQ_CODE = 1;

    /**
     * These four views stay null until the adapter creates the matching row holder, so every
     * callback that touches them checks for null first.
     */
    private YJViewPagerIndicator mBannerIndicator;
    private YJViewPager mBannerViewPager;
    private YJViewPagerIndicator mExhibitionIndicator;
    private YJViewPager mExhibitionViewPager;
    private GridView mGroupTypeGridView;
    private YJHomeAdapter mHomeAdapter;

    /**
     * Created in onCreate on the main thread, so the banner runnable also runs on the main thread
     * and may touch views.
     */
    private Handler mHandler;
    private Runnable mBannerRunnable;

    /**
     * Static, so it is shared by every instance of this activity. Each refreshData raises it, and
     * a page callback whose captured value no longer matches is ignored.
     */
    private static int refreshCount = 0;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate( final Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );

        // A stored city id of 0 counts as no city. The defaults are written before setup runs, so
        // setupData sees a positive id and skips the IP lookup.
        if ( YJShareModel.getInstance().getUserCityId() == 0 ) {
            //默认广州。。。。
            YJShareModel.getInstance().setUserCityName( "广州" );
            YJShareModel.getInstance().setUserCityId( 316 );
            YJShareModel.getInstance().setUserLat( 23.0f );
            YJShareModel.getInstance().setUserLng( 113.0f );
        }
        // The lists must exist before setup, because the adapter reads their sizes as soon as it
        // is attached.
        mBannerModels = new ArrayList<>();
        mGroupItemModels = new ArrayList<>();
        mGroupTypeModels = new ArrayList<>();
        mExhibitionModels = new ArrayList<>();

        // Location permission is requested first, but its answer arrives asynchronously, so setup
        // continues with whatever city is already stored.
        initLocation();
        setup();

        mHandler = new Handler();
        mBannerRunnable = new Runnable() {
            @Override
            public void run() {
                // The next tick is scheduled before the pager check, so the six-second loop keeps
                // running even while no banner pager exists yet. It stops only when its callbacks
                // are removed from mHandler, which onDestroy does.
                mHandler.postDelayed( mBannerRunnable, 6000 );
                if ( mBannerViewPager != null ) {
                    mBannerViewPager.scrollToNextItem();
                }
            }
        };
        // The first tick runs as soon as the main loop reaches it. That is normally before any
        // banner row exists, so it only schedules the next tick.
        mHandler.post( mBannerRunnable );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick so the self-rescheduling runnable stops with the activity.
        mHandler.removeCallbacks( mBannerRunnable );
    }

    /**
     * Order matters: the list and mHomeAdapter must exist before setupData, whose callbacks notify
     * them. The reverse-geocode callback also calls this again once a city is known.
     */
    private void setup() {
        setupNavigation();
        setupListView();
        setupData();
    }

    private void initLocation() {
        // The result goes to onRequestPermissionsResult, which starts location updates only when
        // the first entry is granted.
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
        ActivityCompat.requestPermissions( this, permissions, LOCATION_REQ_CODE );

        // On every location update the coordinates are stored. A city lookup happens only while
        // the stored city id is negative, so the default id 316 from onCreate never triggers one.
        YJLocationModel.getInstance().setLocationListener( new YJLocationModel.YJLocationListener() {

            @Override
            public void onLocationChanged( double lat, double lng, String city ) {
                final HashMap<String, Object> params = new HashMap<>();
                params.put( "lat", lat );
                params.put( "lng", lng );
                if (YJShareModel.getInstance().getUserCityId() < 0){
                    YJHttpClient.getInstance().get( "/geo/code/decode", params, YJCurrentLocationModel.class, new YJHttpCompletion<YJCurrentLocationModel>() {
                        @Override
                        public void onSuccess( YJHttpResponse response, YJCurrentLocationModel model ) {
                            // Saves the decoded city and reruns setup, so the navigation bar and
                            // all sections reload for it.
                            YJShareModel.getInstance().setUserCityId( model.getCityId() );
                            YJShareModel.getInstance().setUserCityName( model.getCity() );
                            setup();
                        }

                        @Override
                        public void onFailure( YJHttpException e ) {

                        }
                    });

                }
                // Stored as float, so the double coordinates lose precision here.
                YJShareModel.getInstance().setUserLat( (float) lat );
                YJShareModel.getInstance().setUserLng( (float) lng );
            }
        } );
    }

    private void setupListView() {
        mLayoutManager = new LinearLayoutManager( this );
        mListView.setLayoutManager( mLayoutManager );

        mHomeAdapter = new YJHomeAdapter();
        mListView.setAdapter( mHomeAdapter );

        // Used to turn the pixel scroll offset into dp, so the fade distance below is in dp.
        final float density = getResources().getDisplayMetrics().density;
        mListView.addOnScrollListener( new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled( RecyclerView recyclerView, int dx, int dy ) {
                super.onScrolled( recyclerView, dx, dy );

                // Fade distance in dp. When the first visible row is not position 0, offsetY stays
                // at this value and the bar is fully opaque.
                float height = 180;
                int offsetY = (int) height;
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                if ( firstVisibleItemPosition == 0 ) {
                    offsetY = (int) ( recyclerView.computeVerticalScrollOffset() / density );
                }
                // The go-to-top button appears only once the first visible position is 3 or more.
                if ( firstVisibleItemPosition < 3 ) {
                    mGoToTopBtn.setVisibility( View.INVISIBLE );
                } else {
                    mGoToTopBtn.setVisibility(View.VISIBLE);
                }

                // Offsets from 0 to 180 dp map linearly onto alpha 0 to 255. Anything at or beyond
                // 180 is fully opaque.
                if ( offsetY <= 0 ) {
                    mNavigationBar.setBackgroundAlpha( 0 );
                } else if ( offsetY > 0 && offsetY < height ) {
                    int alpha = (int) ( offsetY / height * 255 );
                    mNavigationBar.setBackgroundAlpha( alpha );
                } else {
                    mNavigationBar.setBackgroundAlpha( 255 );
                }

                // load the next page once the last item is fully visible
                int lastVisibleItemPosition = mLayoutManager.findLastCompletelyVisibleItemPosition();
                int itemCount = recyclerView.getAdapter().getItemCount();
                // Loads the next page once the last row is fully visible and pages remain.
                // mCurrentPage is raised before the call, so page 1 from a refresh is followed by
                // page 2. fetchGroupItemsWithPage checks isLoading again, so repeated scroll events
                // start only one request.
                if ( lastVisibleItemPosition == itemCount - 1 && !isLoading && !isLoadCompleted ) {
                    // Tells the adapter a page is in flight before the request starts.
                    mHomeAdapter.setLoading( true );
                    fetchGroupItemsWithPage( ++mCurrentPage );
                }
            }
        } );
    }

    private void setupData() {
        // Shows the spinner. Banner success, banner failure, page failure or IP lookup failure
        // clear it.
        mRefreshControl.setRefreshing( true );
        // A positive city id loads data at once. Otherwise the city is looked up by IP address and
        // its coordinates, id and name are stored before refreshing. If that lookup fails, only
        // the spinner stops and nothing loads.
        if ( YJShareModel.getInstance().getUserCityId() > 0 ) {
            mNavigationBar.setLeftItemText( YJShareModel.getInstance().getUserCityName() );
            refreshData();
        } else {
            YJHttpClient.getInstance().get( "/geo/ip/location", YJIPLocationModel.class, new YJHttpCompletion<YJIPLocationModel>() {
                @Override
                public void onSuccess( YJHttpResponse response, YJIPLocationModel model ) {
                    YJShareModel.getInstance().setUserLat( (float) model.getLat() );
                    YJShareModel.getInstance().setUserLng( (float) model.getLng() );
                    YJShareModel.getInstance().setUserCityId( model.getCityId() );
                    YJShareModel.getInstance().setUserCityName( model.getCity() );

                    mNavigationBar.setLeftItemText( model.getCity() );
                    refreshData();
                    Toast.makeText( YJHomeActivity.this, "定位到当前城市为" + model.getCity(), Toast.LENGTH_SHORT ).show();
                }

                @Override
                public void onFailure( YJHttpException e ) {
                    mRefreshControl.setRefreshing( false );
                }
            } );
        }
    }

    private void fetchGroupItemsWithPage( final int currentPage ) {
        // Only one page request may run at a time, but a refresh's page 1 always goes out, and a
        // page answered after a newer refresh began is dropped. Both callbacks clear isLoading,
        // and a failure steps mCurrentPage back, so a failed page is retried by scrolling again.
        if ( isLoading && currentPage > 1 ) return;
        isLoading = true;
        // Example: while page 2 of refresh 3 is loading, a city change calls refreshData, so
        // refreshCount becomes 4. Its page 1 passes the guard, and the late page 2 answer compares
        // 3 with 4 and is dropped.
        final int refresh = refreshCount;

        HashMap<String, Object> params = new HashMap<>();
        params.put( "cityId", YJShareModel.getInstance().getUserCityId() );
        params.put( "lat", YJShareModel.getInstance().getUserLat() );
        params.put( "lng", YJShareModel.getInstance().getUserLng() );
        params.put( "page", currentPage );
        // Kept equal to the 20 in the short-page check below, so a page with fewer items means no
        // more pages.
        params.put( "pageSize", 20 );
        YJHttpClient.getInstance().get( "/home/youpinProductList", params, YJGroupItemListModel.class, new YJHttpCompletion<YJGroupItemListModel>() {
            @Override
            public void onSuccess( YJHttpResponse response, YJGroupItemListModel model ) {
                if ( refresh != refreshCount ) return;
                YJLog.i( model );
                // Page 1 replaces the list, as after a refresh, and later pages append.
                if ( model.getPage() == 1 ) {
                    mGroupItemModels.clear();
                }
                mGroupItemModels.addAll( model.getList() );
                mListView.getAdapter().notifyDataSetChanged();

                // Example: total 45 arrives as pages of 20, 20 and 5. After the third page the
                // list holds 45 items, which is at least the total, and that page's size of 5 is
                // also under 20.
                if ( mGroupItemModels.size() >= model.getTotal() || model.getSize() < 20 ) {
                    mHomeAdapter.setLoadCompleted( true );
                    isLoadCompleted = true;
                }
                mHomeAdapter.setLoading( false );
                isLoading = false;
            }

            @Override
            public void onFailure( YJHttpException e ) {
                if ( refresh != refreshCount ) return;
                mHomeAdapter.setLoading( false );
                isLoading = false;
                // Steps back to the last page that loaded, so the next scroll asks for the failed
                // page again.
                mCurrentPage = currentPage - 1;
                mRefreshControl.setRefreshing( false );
            }
        } );
    }

    /**
     * Besides the navigation bar, this wires the refresh control and the go-to-top button.
     */
    private void setupNavigation() {
        mNavigationBar.setLeftItemText( YJShareModel.getInstance().getUserCityName() );
        mNavigationBar.setTitleImage( R.drawable.ic_navi_logo_bitmap );
        mNavigationBar.setLeftItemIndictor( R.drawable.ic_navi_indicator );
        mNavigationBar.setRightItemIcon( R.drawable.ic_navi_mine_bitmap );
        mNavigationBar.setLeftItemClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Intent intent = new Intent( YJHomeActivity.this, YJLocationActivity.class );
                // The picker's answer is handled in onActivityResult under REQ_CODE.
                startActivityForResult( intent, REQ_CODE );
            }
        } );

        mNavigationBar.setRightItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                Intent intent = new Intent( YJHomeActivity.this, YJMineActivity.class );
                startActivity( intent );
            }
        } );

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT );
        mRefreshControl.setLayoutParams( layoutParams );
        // Moves the refresh spinner's resting position 100 dp down, scaled by YJUtils.density.
        mRefreshControl.setProgressViewEndTarget( false, (int) ( 100 * YJUtils.density() ) );
        mRefreshControl.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull is refused while a page is loading, and its spinner is hidden at once.
                // Otherwise the paging flags are reset so scrolling can load pages again after the
                // refresh.
                if ( !isLoading ) {
                    isLoadCompleted = false;
                    mHomeAdapter.setLoadCompleted( false );
                    mHomeAdapter.setLoading( false );
                    refreshData();
                } else {
                    mRefreshControl.setRefreshing( false );
                }
            }
        } );

        mGoToTopBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                mListView.scrollToPosition( 0 );
            }
        } );
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        if ( requestCode == LOCATION_REQ_CODE ) {
            // Only the first result is checked, which is the coarse location permission in the
            // request order above.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {
                YJLocationModel.getInstance().startLocation();
            } else {
                Toast.makeText( getApplicationContext(), "为了更好的体验，App需要定位权限", Toast.LENGTH_SHORT ).show();
            }
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {
        boolean comsumed = true;
        // Back moves the whole task to the background instead of finishing this screen, and the
        // key is reported as consumed.
        if ( keyCode == KeyEvent.KEYCODE_BACK ) {
            moveTaskToBack( true );
        } else {
            comsumed = super.onKeyDown( keyCode, event );
        }
        return comsumed;
    }

    /**
     * Starts the banner, exhibition and category requests and page 1 of the items in parallel. On
     * success, only the banner callback stops the refresh spinner.
     */
    private void refreshData() {
        // Raised before anything else, so answers to pages requested before this refresh are
        // ignored.
        refreshCount += 1;
        HashMap<String, Object> params = new HashMap<>();
        params.put( "cityId", YJShareModel.getInstance().getUserCityId() );
        YJHttpClient.getInstance().get( "/home/adList", params, YJBannerModel.class, new YJHttpCompletion<List<YJBannerModel>>() {
            @Override
            public void onSuccess( YJHttpResponse response, List<YJBannerModel> models ) {
                mBannerModels.clear();
                mBannerModels.addAll( models );
                mHomeAdapter.notifyDataSetChanged();
                // The pager exists only after the banner row's holder is created. If it does not
                // exist yet, that holder reads the list size when it is built.
                if ( mBannerViewPager != null ) {
                    mBannerViewPager.getAdapter().notifyDataSetChanged();
                    mBannerViewPager.setItemCount( mBannerModels.size() );
                }
                if ( mBannerIndicator != null ) {
                    mBannerIndicator.setItemCount( mBannerModels.size() );
                    // Resets the indicator to the first dot, matching the refilled list.
                    mBannerIndicator.setCurrentItem( 0 );
                }
                mRefreshControl.setRefreshing( false );
            }

            @Override
            public void onFailure( YJHttpException e ) {
                mRefreshControl.setRefreshing( false );
            }
        } );

        HashMap<String, Object> params1 = new HashMap<>();
        params1.put( "cityId", YJShareModel.getInstance().getUserCityId() );
        YJHttpClient.getInstance().get( "/home/yizhangouList", params1, YJExhibitionModel.class, new YJHttpCompletion<List<YJExhibitionModel>>() {
            @Override
            public void onSuccess( YJHttpResponse response, List<YJExhibitionModel> models ) {
                mExhibitionModels.clear();
                mExhibitionModels.addAll( models );
                mHomeAdapter.notifyDataSetChanged();
                if ( mExhibitionViewPager != null ) {
                    mExhibitionViewPager.getAdapter().notifyDataSetChanged();
                    mExhibitionViewPager.setItemCount( mExhibitionModels.size() );
                }
                if ( mExhibitionIndicator != null ) {
                    mExhibitionIndicator.setItemCount( mExhibitionModels.size() );
                    mExhibitionIndicator.setCurrentItem( 0 );
                }
            }

            @Override
            public void onFailure( YJHttpException e ) {

            }
        } );

        HashMap<String, Object> params2 = new HashMap<>();
        params2.put( "cityId", YJShareModel.getInstance().getUserCityId() );
        YJHttpClient.getInstance().get( "/home/categoryList", params2, YJGroupTypeModel.class, new YJHttpCompletion<List<YJGroupTypeModel>>() {
            @Override
            public void onSuccess( YJHttpResponse response, List<YJGroupTypeModel> models ) {
                mGroupTypeModels.clear();
                mGroupTypeModels.addAll( models );
                if ( mGroupTypeGridView != null ) {
                    YJGroupTypeAdapter adapter = (YJGroupTypeAdapter) mGroupTypeGridView.getAdapter();
                    adapter.notifyDataSetChanged();

                    //根据数个数调整高度
                    int count = mGroupTypeModels.size();
                    // Four categories per row. Example: 6 categories give ceil(1.5) = 2 rows, so
                    // the height becomes 2 * 90 dp in pixels.
                    int row = (int) Math.ceil( count / 4.0f );
                    ViewGroup.LayoutParams layoutParams = mGroupTypeGridView.getLayoutParams();
                    layoutParams.height = (int) (90 * YJUtils.density() * row);
                }
                // Notifies the outer list after the grid height is set, so the category row is
                // laid out again with the new height.
                mListView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onFailure( YJHttpException e ) {

            }
        } );

        // Page 1 goes out even while an older page is loading, because fetchGroupItemsWithPage
        // only blocks later pages.
        mCurrentPage = 1;
        isLoadCompleted = false;
        fetchGroupItemsWithPage( mCurrentPage );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );

        // Reloads only when the picker returns RESULT_OK. The city name is read back from
        // YJShareModel, not from the result Intent.
        if ( requestCode == REQ_CODE ) {
            if ( resultCode == RESULT_OK ) {
                mNavigationBar.setLeftItemText( YJShareModel.getInstance().getUserCityName() );
                refreshData();
            }
        }
    }

    /**
     * Maps the five fixed sections onto the activity's lists. Sections 0 to 3 hold at most one row
     * each, and section 4 holds one row per item.
     */
    public class YJHomeAdapter extends YJPagingAdapter {

        @Override
        public int getPagingSectionCount() {
            return 5;
        }

        @Override
        public int getPagingItemCountInSection( int section ) {
            int count = 0;
            if ( section == 0 ) {
                // Banner and exhibition rows disappear while their lists are empty, but the
                // category and promo rows are always present.
                count = mBannerModels.size() > 0 ? 1 : 0;
            } else if ( section == 1 ) {
                count = 1;
            } else if ( section == 2 ) {
                count = mExhibitionModels.size() > 0 ? 1 : 0;
            } else if ( section == 3 ) {
                count = 1;
            } else {
                count = mGroupItemModels.size();
            }
            return count;
        }

        @Override
        public RecyclerView.ViewHolder onCreatePagingViewHolderInSection( ViewGroup viewGroup, int section ) {
            Context context = viewGroup.getContext();
            LayoutInflater layoutInflater = LayoutInflater.from( context );
            RecyclerView.ViewHolder viewHolder;
            // Creating the holders for sections 0 to 2 also publishes their pager, grid and
            // indicator views into activity fields.
            if ( section == 0 ) {
                View view = layoutInflater.inflate( R.layout.cell_banner, viewGroup, false );
                viewHolder = new YJBannerViewHolder( view );
            } else if ( section == 1 ) {
                View view = layoutInflater.inflate( R.layout.cell_group_type, viewGroup, false );
                viewHolder = new YJGroupTypeViewHolder( view );
            } else if ( section == 2 ) {
                View view = layoutInflater.inflate( R.layout.cell_exhibition, viewGroup, false );
                viewHolder = new YJExhibitionViewHolder( view );
            } else if ( section == 3 ) {
                View view = layoutInflater.inflate( R.layout.cell_promo, viewGroup, false );
                viewHolder = new YJStaticViewHolder( view );
            } else {
                View view = layoutInflater.inflate( R.layout.cell_group_item, viewGroup, false );
                viewHolder = new YJGroupItemViewHolder( view );
            }

            return viewHolder;
        }

        @Override
        public void onBindPagingViewHolder( RecyclerView.ViewHolder viewHolder, YJSectionAdapter.IndexPath indexPath ) {
            // Only item rows need binding. The carousel and grid rows fill themselves through
            // their own adapters, and the promo row is static.
            if ( indexPath.section == 4 ) {
                YJGroupItemViewHolder itemViewHolder = (YJGroupItemViewHolder) viewHolder;
                YJGroupItemModel groupItemModel = mGroupItemModels.get( indexPath.row );
                itemViewHolder.updateViewHolder( groupItemModel );

            }
        }

        @Override
        public void onPagingItemClick( RecyclerView.ViewHolder viewHolder, YJSectionAdapter.IndexPath indexPath ) {
            // Opens the detail screen for the tapped item, passing its id under ITEM_ID.
            if ( indexPath.section == 4 ) {
                YJGroupItemModel groupItemModel = mGroupItemModels.get( indexPath.row );
                Intent intent = new Intent( YJHomeActivity.this, YJGroupItemDetailActivity.class );
                intent.putExtra( "ITEM_ID", groupItemModel.getId() );
                startActivity( intent );
            }
        }

    }

    /**
     * Publishes its pager and indicator into the activity fields. If the row is created again, the
     * fields point to the newest views.
     */
    public class YJBannerViewHolder extends RecyclerView.ViewHolder {

        public YJBannerViewHolder( View itemView ) {
            super( itemView );

            mBannerViewPager = (YJViewPager) itemView.findViewById( R.id.view_pager );
            mBannerViewPager.setAdapter( new YJBannerAdapter() );

            mBannerIndicator = (YJViewPagerIndicator) itemView.findViewById( R.id.view_pager_indicator );
            mBannerIndicator.setItemCount( mBannerModels.size() );
            mBannerIndicator.setViewPager( mBannerViewPager );
        }
    }

    /**
     * Feeds the category grid straight from mGroupTypeModels. getItem returns null, so the grid's
     * callers go by position.
     */
    public class YJGroupTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mGroupTypeModels.size();
        }

        @Override
        public Object getItem( int i ) {
            return null;
        }

        @Override
        public long getItemId( int position ) {
            return position;
        }

        @Override
        public View getView( int position, View convertView, ViewGroup viewGroup ) {

            ViewHolder viewHolder = null;

            // Reuses a recycled cell and its tagged holder when one is offered, and inflates and
            // binds a new cell otherwise.
            if ( convertView == null ) {
                convertView = LayoutInflater.from( viewGroup.getContext() ).inflate( R.layout.layout_group_type_item, viewGroup, false );
                viewHolder = new ViewHolder( convertView );
                convertView.setTag( viewHolder );
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final YJGroupTypeModel groupTypeModel = mGroupTypeModels.get( position );
            String iconUrl = groupTypeModel.getIcon();
            // The icon address goes through YJUtils.imageUrlWithoutScale before loading.
            YJImageLoadService.LoadImage( viewHolder.imageView, YJUtils.imageUrlWithoutScale( iconUrl ) );
            viewHolder.textView.setText( groupTypeModel.getName() );

            return convertView;
        }

        class ViewHolder {
            @Bind( R.id.image_view )
            NetworkImageView imageView;
            @Bind( R.id.text_view )
            TextView textView;

            public ViewHolder( View view ) {
                ButterKnife.bind( this, view );
            }
        }
    }

    /**
     * A tap stores the whole category list in YJAppShareModel and passes the tapped position as
     * index, so the group screen can find the chosen category in that list.
     */
    public class YJGroupTypeViewHolder extends RecyclerView.ViewHolder {

        public YJGroupTypeViewHolder( View itemView ) {
            super( itemView );

            mGroupTypeGridView = (GridView) itemView.findViewById( R.id.grid_view );
            mGroupTypeGridView.setAdapter( new YJGroupTypeAdapter() );
            mGroupTypeGridView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick( AdapterView<?> adapterView, View view, int position, long id ) {
                    Context context = adapterView.getContext();
                    YJAppShareModel.getInstance().setGroupTypeModels( mGroupTypeModels );
                    Intent intent = new Intent( context, YJGroupActivity.class );
                    intent.putExtra( "index", position );
                    context.startActivity( intent );
                }
            } );
        }
    }

    /**
     * Same wiring as the banner holder, but the indicator uses its own drawables and 36 by 12 dot
     * size.
     */
    public class YJExhibitionViewHolder extends RecyclerView.ViewHolder {

        public YJExhibitionViewHolder( View itemView ) {
            super( itemView );

            mExhibitionViewPager = (YJViewPager) itemView.findViewById( R.id.view_pager );
            mExhibitionViewPager.setAdapter( new YJExhibitionAdapter() );

            mExhibitionIndicator = (YJViewPagerIndicator) itemView.findViewById( R.id.view_pager_indicator );
            mExhibitionIndicator.setItemCount( mExhibitionModels.size() );
            mExhibitionIndicator.setSelectedRes( R.drawable.shape3 );
            mExhibitionIndicator.setDeselectedRes( R.drawable.shape4 );
            mExhibitionIndicator.setItemWidth( 36 );
            mExhibitionIndicator.setItemHeight( 12 );
            mExhibitionIndicator.setViewPager( mExhibitionViewPager );
        }
    }

    public class YJExhibitionAdapter extends YJPagerAdapter {

        @Override
        public View instantiateItemAtPosition( ViewGroup viewGroup, int position ) {
            YJExhibitionCell exhibitionCell = new YJExhibitionCell( viewGroup.getContext() );
            // Positions wrap around with modulo. With 3 exhibitions, position 7 shows the one at
            // index 1.
            YJExhibitionModel exhibitionModel = mExhibitionModels.get( position % mExhibitionModels.size() );
            exhibitionCell.updateCell( exhibitionModel );
            return exhibitionCell;
        }
    }

    public class YJBannerAdapter extends YJPagerAdapter {

        @Override
        public View instantiateItemAtPosition( ViewGroup viewGroup, int position ) {
            YJBannerCell bannerCell = new YJBannerCell( viewGroup.getContext() );
            // Wraps the same way. Example: with 4 banners, position 9 shows index 1.
            YJBannerModel bannerModel = mBannerModels.get( position % mBannerModels.size() );
            bannerCell.updateCell( bannerModel );
            return bannerCell;
        }
    }
}
