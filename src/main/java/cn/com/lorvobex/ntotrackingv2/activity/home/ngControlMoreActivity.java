/*
 * Builds a control screen for the device in the current tab: a grid of nineteen labelled icons, a
 * back button, a right-hand icon that shows the global sound setting, and an action text. onInit
 * finds the views and sets the title and the grid selector. initData attaches the listeners. Each
 * onResume then reloads session from AppShare before rebuilding the grid and refreshing the icon.
 * Clicks go to MoreClickListener and CommandMoreItemClickListener, each built with this activity.
 * The static helpers expose the session, the three checks and the icon refresh to code in the same
 * package.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.control.ControlGridAdapter;
import app.model.ItemConfig;
import cn.com.lorvobex.AppShare;
import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;
import event.EventInfo;
import util.ToastUtil;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

public class ngControlMoreActivity extends MBBaseActivity {
    private FrameLayout backLayout;
    private FrameLayout rightLayout;
    private ImageView stateIcon;
    private GridView gridView;
    /**
     * The item for the current tab, replaced on every onResume. It stays null until the first
     * onResume, so setupGrid and the three check methods throw NullPointerException if they run
     * before then.
     */
    private ItemConfig session;
    private TextView actionText;
    /**
     * One listener instance serves the back layout, the right layout and the action text. It is
     * created during construction, before any view exists.
     */
    View.OnClickListener clickListener = new MoreClickListener(this);

    // Accessors used by the listener classes of this screen.
    static ItemConfig getSession(ngControlMoreActivity activity) {
        return activity.session;
    }

    static boolean isVehicleTypeValid(ngControlMoreActivity activity) {
        return activity.checkVehicleType();
    }

    static boolean hasPlateNumber(ngControlMoreActivity activity) {
        return activity.checkPlateNumber();
    }

    static boolean hasUserRole(ngControlMoreActivity activity) {
        return activity.checkUserRole();
    }

    static void refreshStateIcon(ngControlMoreActivity activity) {
        activity.updateStateIcon();
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activityControlMore;
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        TextView titleText = findViewById(IdRes.titleText);
        titleText.setText(getResources().getString(StringRes.controlMoreTitle));

        backLayout = findViewById(IdRes.backLayout);
        backLayout.setVisibility(View.VISIBLE);
        rightLayout = findViewById(IdRes.rightLayout);
        stateIcon = findViewById(IdRes.rightIcon);

        // The default drawable is only a placeholder; onResume immediately swaps it for the
        // sound-on or sound-off drawable.
        rightLayout.setVisibility(View.VISIBLE);
        stateIcon.setBackgroundResource(DrawableRes.iconStateDefault);

        gridView = findViewById(IdRes.controlGrid);
        // A transparent selector drawable removes the grid's visible pressed and selected
        // highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        actionText = findViewById(IdRes.actionText);
    }

    @Override
    public void initData() {
        backLayout.setOnClickListener(clickListener);
        rightLayout.setOnClickListener(clickListener);
        actionText.setOnClickListener(clickListener);

        // Grid taps get their own item listener rather than the shared click listener.
        gridView.setOnItemClickListener(new CommandMoreItemClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reading the tab here, rather than in onInit, picks up a tab that changed while this
        // screen was in the background.
        session = AppShare.getInstance().getCurrentTab();

        // The order matters: session must be set first, because setupGrid dereferences it on its
        // first line.
        setupGrid();
        updateStateIcon();
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }

    @Override
    public void onNetworkData(String label, Object data) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false reports the message as not handled here.
        return false;
    }

    /**
     * Compares the session's device type to the literal "JT88". A match shows the unsupported-type
     * warning and returns false; any other value returns true. A null device type throws
     * NullPointerException from equals.
     */
    private boolean checkVehicleType() {
        String vehicleType = session.getDeviceType();
        if (vehicleType.equals("JT88")) {
            ToastUtil.showWarning(this, getResources().getString(StringRes.unsupportedDeviceType));
            return false;
        }
        return true;
    }

    /**
     * Reads the session's SIM number, not a plate field. Any string of one or more characters
     * passes with no format check; for example "1" returns true.
     */
    private boolean checkPlateNumber() {
        // An empty SIM number fails with a warning. A null one throws instead of warning.
        if (session.getSimNumber().length() <= 0) {
            ToastUtil.showWarning(this, getResources().getString(StringRes.missingLabel));
            return false;
        }
        return true;
    }

    /**
     * Treats the stored user token as a code and accepts only the exact strings "3" and "4".
     * Anything else, such as "03" or " 3", shows the no-permission warning and returns false. A
     * null token throws NullPointerException.
     */
    private boolean checkUserRole() {
        String role = AppShare.getInstance().getUserToken();
        if (role.equals("3") || role.equals("4")) return true;

        ToastUtil.showWarning(this, getResources().getString(StringRes.noPermission));
        return false;
    }

    /**
     * Picks one of two drawables from the global sound flag. This runs on every resume and through
     * refreshStateIcon, so the icon follows a change made elsewhere.
     */
    private void updateStateIcon() {
        if (AppShare.getInstance().isSoundEnabled()) {
            stateIcon.setBackgroundResource(DrawableRes.iconSoundOn);
        } else {
            stateIcon.setBackgroundResource(DrawableRes.iconSoundOff);
        }
    }

    private void setupGrid() {
        session.getDeviceType().equals("NC01");

        // Both arrays hold nineteen entries in matching positions, so adding or removing a grid
        // item means editing both arrays.
        String[] names = {
                getResources().getString(StringRes.controlItemName1),
                getResources().getString(StringRes.controlItemName2),
                getResources().getString(StringRes.controlItemName3),
                getResources().getString(StringRes.controlItemName4),
                getResources().getString(StringRes.controlItemName5),
                getResources().getString(StringRes.controlItemName6),
                getResources().getString(StringRes.controlItemName7),
                getResources().getString(StringRes.controlItemName8),
                getResources().getString(StringRes.controlItemName9),
                getResources().getString(StringRes.controlItemName10),
                getResources().getString(StringRes.controlItemName11),
                getResources().getString(StringRes.controlItemName12),
                getResources().getString(StringRes.controlItemName13),
                getResources().getString(StringRes.controlItemName14),
                getResources().getString(StringRes.controlItemName15),
                getResources().getString(StringRes.controlItemName16),
                getResources().getString(StringRes.controlItemName17),
                getResources().getString(StringRes.controlItemName18),
                getResources().getString(StringRes.controlItemName19)
        };

        Integer[] icons = {
                DrawableRes.controlItemIcon1,
                DrawableRes.controlItemIcon2,
                DrawableRes.controlItemIcon3,
                DrawableRes.controlItemIcon4,
                DrawableRes.controlItemIcon5,
                DrawableRes.controlItemIcon6,
                DrawableRes.controlItemIcon7,
                DrawableRes.controlItemIcon8,
                DrawableRes.controlItemIcon9,
                DrawableRes.controlItemIcon10,
                DrawableRes.controlItemIcon11,
                DrawableRes.controlItemIcon12,
                DrawableRes.controlItemIcon13,
                DrawableRes.controlItemIcon14,
                DrawableRes.controlItemIcon15,
                DrawableRes.controlItemIcon16,
                DrawableRes.controlItemIcon17,
                DrawableRes.controlItemIcon18,
                DrawableRes.controlItemIcon1
        };

        // The activity is passed for both of the first two constructor arguments.
        ControlGridAdapter adapter = new ControlGridAdapter(
                ngControlMoreActivity.this,
                ngControlMoreActivity.this,
                names,
                icons
        );

        // A new adapter replaces the old one on every resume, so the grid is rebuilt even when the
        // tab has not changed.
        gridView.setAdapter(adapter);
    }
}
