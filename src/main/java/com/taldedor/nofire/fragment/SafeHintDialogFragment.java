/*
 * Dialog that shows a star rating and, when the living-room count is non-zero, a list of suggested
 * device counts for that count. newInstance stores both values in the arguments bundle, and
 * onCreateView reads them back. initView then fills the views and initListener wires the close
 * button to dismiss. onStart sizes the window to 80% of the screen width and 55% of its height,
 * centred.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.helper.LivingRoomHelper;
import com.taldedor.nofire.widget.RatingBar;

public class SafeHintDialogFragment extends BaseDialogFragment {
    private static String KEY_STAR_COUNT = "key_starCount";
    private static String KEY_LIVEING_ROOM_COUNT = "key_liveingRoomCount";
    private View root;
    private float starCount;
    private int liveingRoomCount;
    private RatingBar ratingBar;
    private ImageView img_close;
    private TextView tv_huxing;
    private TextView tb_device_detail;
    private LinearLayout ll_need_device;

    public static SafeHintDialogFragment newInstance(float starCount, int liveingRoomCount) {
        Bundle args = new Bundle();
        args.putFloat(KEY_STAR_COUNT, starCount);
        args.putInt(KEY_LIVEING_ROOM_COUNT, liveingRoomCount);
        SafeHintDialogFragment fragment = new SafeHintDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_safe_hint, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Arguments are only set by newInstance, so the dialog must be created through it; the
        // values survive recreation because they live in the arguments bundle.
        starCount = getArguments().getFloat(KEY_STAR_COUNT);
        liveingRoomCount = getArguments().getInt(KEY_LIVEING_ROOM_COUNT);
        initView();
        initListener();

        return root;
    }

    private void initView() {
        ll_need_device = root.findViewById(R.id.ll_need_device);
        ratingBar = root.findViewById(R.id.ratingbar);
        tv_huxing = root.findViewById(R.id.tv_huxing);
        tb_device_detail = root.findViewById(R.id.tb_device_detail);
        img_close = root.findViewById(R.id.img_close);
        ratingBar.setStar(starCount);

        // A count of 0 hides the whole device block. Any other value, negatives included, fills it
        // from getHintContent and from LivingRoomHelper, which receives the count as a string.
        if (liveingRoomCount == 0) {
            ll_need_device.setVisibility(View.GONE);
        } else {
            tb_device_detail.setText(getHintContent(liveingRoomCount));
            tv_huxing.setText(LivingRoomHelper.getStrByLivingRoomCount(liveingRoomCount + ""));
        }
    }

    private void initListener() {
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Runs after onCreateView, so this transparent background replaces the one set there.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        // Example: on a 1080 x 1920 px screen the window becomes 864 px wide and 1056 px tall,
        // with the int casts dropping any fraction.
        lp.width = (int) (dm.widthPixels * 0.8);
        lp.height = (int) (dm.heightPixels * 0.55);

        window.setAttributes(lp);
    }

    /**
     * Only the first line varies: 1 gives 4, 2 gives 5, 3 gives 7, 4 gives 8, and every other
     * count, such as 5 or -1, gives 10. The other three lines always show 1.
     */
    private String getHintContent(int liveingRoomCount) {
        if (liveingRoomCount == 1) {
            return "烟感设备  4个\n燃气设备  1个\n电气监控设备  1个\n视频监控设备  1个";
        } else if (liveingRoomCount == 2) {
            return "烟感设备  5个\n燃气设备  1个\n电气监控设备  1个\n视频监控设备  1个";
        } else if (liveingRoomCount == 3) {
            return "烟感设备  7个\n燃气设备  1个\n电气监控设备  1个\n视频监控设备  1个";
        } else if (liveingRoomCount == 4) {
            return "烟感设备  8个\n燃气设备  1个\n电气监控设备  1个\n视频监控设备  1个";
        } else {
            return "烟感设备  10个\n燃气设备  1个\n电气监控设备  1个\n视频监控设备  1个";
        }
    }
}
