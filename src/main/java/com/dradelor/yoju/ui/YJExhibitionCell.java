/*
 * Shows one exhibition with its image, address, enrolment count and a countdown to its end time,
 * and opens YJExhibitionActivity with its link and title when tapped. updateCell fills the views
 * and starts a CountDownTimer. Each tick splits the remaining seconds into days, hours, minutes
 * and seconds and passes them to setCountDownDate. The timer is cancelled whenever updateCell runs
 * again or the view is detached. onAttachedToWindow then calls updateCell with the last model to
 * start the countdown again from the time left.
 */
package com.dradelor.yoju.ui;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.volley.toolbox.NetworkImageView;
import com.dradelor.common.utils.YJUtils;
import com.dradelor.yoju.R;
import com.dradelor.yoju.exhibition.YJExhibitionActivity;
import com.dradelor.yoju.model.YJExhibitionModel;
import com.dradelor.yoju.service.YJImageLoadService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class YJExhibitionCell extends LinearLayout {
    /**
     * Durations in seconds: 60 per minute, 3600 per hour and 86400 per day.
     */
    private final static long secondsInMinute = 60;
    private final static long secondsInHour = secondsInMinute * 60;
    private final static long secondsInDay = secondsInHour * 24;

    @Bind(R.id.image_view)
    NetworkImageView mImageView;
    @Bind(R.id.address_text_view)
    TextView mAddressTextView;
    @Bind(R.id.day_text_view)
    TextView mDayTextView;
    @Bind(R.id.day_text_view2)
    TextView mDayTextView2;
    @Bind(R.id.hour_text_view)
    TextView mHourTextView;
    @Bind(R.id.hour_text_view2)
    TextView mHourTextView2;
    @Bind(R.id.minute_text_view)
    TextView mMinuteTextView;
    @Bind(R.id.minute_text_view2)
    TextView mMinuteTextView2;
    @Bind(R.id.enroll_text_view)
    TextView mEnrollTextView;
    @Bind(R.id.exhibition_address_iv)
    ImageView address_iv;

    /**
     * Holds at most one live timer and is set to null whenever that timer is cancelled;
     * onAttachedToWindow treats null as a sign that the countdown must be rebuilt.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * The last model shown, kept so that a reattached cell can rebuild its countdown.
     */
    private YJExhibitionModel mExhibitionModel;

    private View mContainerView;

    public YJExhibitionCell(Context context) {

        super(context);
        setup(context);
    }

    public YJExhibitionCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        mContainerView = View.inflate(context, R.layout.layout_exhibition_item, this);
        // Binding must follow inflation, because the views are looked up inside the inflated
        // layout.
        ButterKnife.bind(mContainerView, this);
        mImageView.setDefaultImageResId(R.drawable.bg_default_exhibition);
    }

    public void updateCell(final YJExhibitionModel exhibitionModel) {
        mExhibitionModel = exhibitionModel;
        // The listener captures this call's model, so each updateCell replaces the tap target.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContainerView.getContext(), YJExhibitionActivity.class);
                intent.putExtra("url", exhibitionModel.getTargetLink());
                intent.putExtra("title", exhibitionModel.getTitle());
                mContainerView.getContext().startActivity(intent);
            }
        });

        // The previous timer is cancelled first, or a reused cell would keep ticking for an old
        // exhibition and overwrite the new countdown.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        if (!TextUtils.isEmpty(exhibitionModel.getAddress())) {
            mAddressTextView.setText(exhibitionModel.getAddress());
            mAddressTextView.setVisibility(VISIBLE);
            address_iv.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the views' space, so the row layout does not shift when the address
            // is missing.
            mAddressTextView.setVisibility(INVISIBLE);
            address_iv.setVisibility(INVISIBLE);
        }

        if (exhibitionModel.getImgUrl() != null && !exhibitionModel.getImgUrl().isEmpty()) {
            YJImageLoadService.LoadImage(mImageView, YJUtils.imageUrlWithoutScale(exhibitionModel.getImgUrl()));
        } else {
            // With a null URL, NetworkImageView shows the default image set in setup.
            YJImageLoadService.LoadImage(mImageView, null);
        }

        // The expression is evaluated left to right, so numeric counts are added before they
        // become text: 10 and 5 show "15".
        mEnrollTextView.setText(exhibitionModel.getInitNum() + exhibitionModel.getActualNum() + "");

        if (exhibitionModel.getEndTime() != null && !exhibitionModel.getEndTime().isEmpty()) {
            // Without a time zone set on the format, the end time is read in the device's default
            // time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyy-MM-dd HH:mm:ss", Locale.CHINA);
            try {
                Date endTime = sdf.parse(exhibitionModel.getEndTime());
                // This is the time left in milliseconds; zero or less means the end has passed,
                // and the clock shows all zeros.
                long timeLeft = endTime.getTime() - new Date().getTime();

                if (timeLeft > 0) {
                    long secondsLeft = timeLeft / 1000;
                    // under a day left: tick every second to show seconds, otherwise every minute
                    boolean underADay = (secondsLeft / secondsInDay) == 0;
                    long interval = underADay ? 1000 : 60000;

                    // The tick interval is chosen once here and stays fixed for the life of this
                    // timer. A minute timer that gets under a day is replaced by a second timer.
                    mCountDownTimer = new CountDownTimer(timeLeft, interval) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            long seconds = millisUntilFinished / 1000;
                            // Nothing is drawn after the rebuild, because updateCell has already
                            // cancelled this timer and started its replacement.
                            if (!underADay && seconds < secondsInDay) {
                                updateCell(exhibitionModel);
                                return;
                            }
                            // Example: 90061 seconds left gives 1 day, 1 hour, 1 minute and 1
                            // second.
                            long days = seconds / secondsInDay;
                            long hours = (seconds % secondsInDay) / secondsInHour;
                            long minutes = (seconds % secondsInDay % secondsInHour) / secondsInMinute;
                            long restSeconds = seconds % secondsInDay % secondsInHour % secondsInMinute;

                            setCountDownDate(days, hours, minutes, restSeconds);
                        }

                        @Override
                        public void onFinish() {
                            zeroCountDownDate();
                        }
                    };
                    mCountDownTimer.start();
                } else {
                    zeroCountDownDate();
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An end time that cannot be parsed shows dashes instead of a countdown.
                resetCountDownDate();
            }

        } else {
            resetCountDownDate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A countdown stopped on detach starts again from the time now left.
        if (mCountDownTimer == null && mExhibitionModel != null) {
            updateCell(mExhibitionModel);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A running countdown would keep this view and its activity alive until the end time.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * Dashes mean there is no usable end time; only the number views change, so the unit labels
     * keep their last text.
     */
    private void resetCountDownDate() {
        mDayTextView.setText("--");
        mHourTextView.setText("--");
        mMinuteTextView.setText("--");
    }
    /**
     * Shown once the end is reached, in the hours, minutes and seconds form with every slot at
     * "00".
     */
    private void zeroCountDownDate() {
        mDayTextView.setText("00");
        mDayTextView2.setText("时");
        mHourTextView.setText("00");
        mHourTextView2.setText("分");
        mMinuteTextView.setText("00");
        mMinuteTextView2.setText("秒");
    }

    /**
     * The three number slots shift by one unit with the time left: with a day or more they show
     * days, hours and minutes, and seconds are dropped; otherwise they show hours, minutes and
     * seconds. The label views switch to match. Example: 0 days, 5 h, 3 min and 9 s shows "05",
     * "03" and "09".
     */
    private void setCountDownDate(long days, long hours, long minutes, long seconds) {
        if (days>0){
            mDayTextView.setText(String.format(Locale.CHINA, "%02d", days));
            mDayTextView2.setText("天");
            mHourTextView.setText(String.format(Locale.CHINA, "%02d", hours));
            mHourTextView2.setText("时");
            mMinuteTextView.setText(String.format(Locale.CHINA, "%02d", minutes));
            mMinuteTextView2.setText("分");
        }else {
            mDayTextView.setText(String.format(Locale.CHINA, "%02d", hours));
            mDayTextView2.setText("时");
            mHourTextView.setText(String.format(Locale.CHINA, "%02d", minutes));
            mHourTextView2.setText("分");
            mMinuteTextView.setText(String.format(Locale.CHINA, "%02d", seconds));
            mMinuteTextView2.setText("秒");
        }
    }
}
