/*
 * Shows the reports centre: a grid of five menu entries built by ReportMenuAdapter, each with a
 * label and the same icon, under a title bar whose back button finishes the screen. onInit finds
 * the views, clears the grid's selector and fills the grid. initData then adds the back handler
 * and ReportsCenterItemClickListener, which maps a tapped position to a report screen.
 */
package cn.com.lorvobex.ntotrackingv2.activity.setting.report;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import adapter.ReportMenuAdapter;
import event.EventInfo;
import resourceIds.DrawableRes;
import resourceIds.IdRes;
import resourceIds.LayoutRes;

public class ngReportsCenterActivity extends MBBaseActivity {

    private GridView gridView;
    private ImageView iconView;
    private FrameLayout backButton;
    private FrameLayout rightButton;
    View.OnClickListener clickListener = new ReportsCenterBackListener(this);

    private void initAdapter() {
        // Labels and icons are paired by index, so both arrays need the same length. This order
        // decides which position opens which report.
        String[] labels = new String[]{"报警信息", "里程统计", "行驶统计", "停车统计", "指令日志"};
        Integer[] icons = new Integer[]{DrawableRes.reportMenuIcon, DrawableRes.reportMenuIcon, DrawableRes.reportMenuIcon, DrawableRes.reportMenuIcon, DrawableRes.reportMenuIcon};
        gridView.setAdapter(new ReportMenuAdapter(this, this, labels, icons));
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.activityReportsCenter;
    }

    @Override
    public void onInit(Bundle bundle) {
        backButton = findViewById(IdRes.backLayout);
        this.backButton.setVisibility(View.VISIBLE);
        this.rightButton = findViewById(IdRes.rightLayout);
        iconView = findViewById(IdRes.titleIcon);
        this.rightButton.setVisibility(View.GONE);
        // Must be found before initAdapter, which sets the adapter on this view.
        this.gridView = findViewById(IdRes.reportGrid);
        // A transparent selector, so no selection highlight is drawn.
        this.gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        initAdapter();
    }

    @Override
    public void initData() {

        backButton.setOnClickListener(this.clickListener);
        rightButton.setOnClickListener(this.clickListener);
        // Grid taps go to this separate listener; clickListener handles only the title bar.
        this.gridView.setOnItemClickListener(new ReportsCenterItemClickListener(this));
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onNetworkData(String serviceName, Object jsonObject) {
    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {
    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {
    }
}
