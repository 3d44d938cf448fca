/*
 * Shows one place on a 2D map. onCreate reads lat, lng, title and address from the launching
 * intent, centres the camera on that point at zoom 16, shows the title in the navigation bar and
 * adds a marker for the point. addAddress fills a small inflated layout with the texts,
 * convertViewToBitmap renders it to a bitmap, and drawMarkerOnMap places that bitmap as the marker
 * icon. The map view is passed each of the activity's create, resume, pause and destroy calls.
 */
package com.dradelor.yoju.other;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.dradelor.yoju.R;
import com.dradelor.yoju.base.YJBaseActivity;
import com.dradelor.yoju.base.YJNavigationBar;

public class YJMapActivity extends YJBaseActivity {

    @Bind(R.id.navi_bar)
    YJNavigationBar mNavigationBar;

    @Bind(R.id.map_view)
    MapView mMapView;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The map view gets onCreate with the saved state before getMap() is used below.
        mMapView.onCreate(savedInstanceState);

        if (getIntent() != null) {

            // Missing coordinates fall back to 23.0 and 113.0; getStringExtra returns null for a
            // missing title or address, and that null is passed on unchanged.
            double lat = getIntent().getDoubleExtra("lat", 23.0);
            double lng = getIntent().getDoubleExtra("lng", 113.0);
            String  title = getIntent().getStringExtra("title");
            String address = getIntent().getStringExtra("address");

            // The zoom is fixed at 16, so an intent without coordinates still centres on the
            // default point (23.0, 113.0).
            CameraPosition cameraPosition = CameraPosition.builder().zoom(16).target(new LatLng(lat, lng)).build();

            mMapView.getMap().moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

            mNavigationBar.setTitle(title);
            addAddress(lat, lng, title, address);
        }


    }

    // The map view follows the activity's lifecycle, so its rendering and threads stop with it.
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void addAddress(double lat, double lng, String title, String address) {

        // The marker layout is inflated without a parent, since it is only ever drawn into a
        // bitmap and never added to the screen.
        View markerView = View.inflate(this, R.layout.layout_map_shop_address, null);
        TextView titleTextView = (TextView) markerView.findViewById(R.id.shop_address_title_tv);
        titleTextView.setText(title);

        TextView addressTextView = (TextView) markerView.findViewById(R.id.shop_address_location_tv);
        addressTextView.setText(address);

        Bitmap bitmap = convertViewToBitmap(markerView);
        drawMarkerOnMap(new LatLng(lat, lng), bitmap);
    }

    /**
     * Returns null and adds nothing when the map or the position is null. The anchor (0.5, 1.0)
     * puts the bottom centre of the bitmap on the point, so the label appears just above it.
     */
    private Marker drawMarkerOnMap(LatLng position, Bitmap bitmap) {
        if (mMapView.getMap() != null && position != null) {
            return mMapView.getMap().addMarker(new MarkerOptions()
                    .anchor(0.5f, 1.0f)
                    .position(position)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
        }
        return null;
    }

    private Bitmap convertViewToBitmap(View view){
        // With UNSPECIFIED and size 0, the view takes its natural size; layout then applies that
        // size so the drawing cache has real dimensions.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
