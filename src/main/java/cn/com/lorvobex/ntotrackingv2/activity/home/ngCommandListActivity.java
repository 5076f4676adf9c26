/*
 * Shows a fixed list of fourteen common commands, each code paired with a localized description,
 * through CommandListAdapter. Each row's own send button sends it, since the list's item click
 * listener does nothing. onInit finds the views and fills the list, and initData wires the
 * title-bar buttons to a listener that only closes the screen.
 */
package cn.com.lorvobex.ntotrackingv2.activity.home;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.lorvobex.ntotrackingv2.baselib.base.acti.MBBaseActivity;

import java.util.ArrayList;

import event.EventInfo;

import app.model.KeyValuePair;

import resourceIds.IdRes;
import resourceIds.LayoutRes;
import resourceIds.StringRes;

public class ngCommandListActivity extends MBBaseActivity {
    private ArrayList items;
    private ListView listView;
    private FrameLayout leftButton;
    private FrameLayout rightButton;
    private ImageView logoImage;
    @Override
    public int getLayoutId() {
        return LayoutRes.activity_command_list;
    }

    @Override
    public void onInit(Bundle bundle) {
        TextView title_view = this.findViewById(IdRes.title_text);
        title_view.setText("常用指令列表说明");
        // Only the left button is shown; the right button is hidden, though initData still gives
        // it the same listener, which ignores its id.
        this.leftButton = this.findViewById(IdRes.left_button);
        this.leftButton.setVisibility(View.VISIBLE);
        this.rightButton = this.findViewById(IdRes.right_button);
        this.logoImage = this.findViewById(IdRes.right_image);
        this.rightButton.setVisibility(View.GONE);
        items = new ArrayList();

        listView = findViewById(IdRes.command_list);
        listView.setOnItemClickListener(new CommandListItemClickListener(this));

        // Must run after listView is found above, since it sets the adapter on it.
        this.populateCommandList();

    }


    @Override
    public void initData() {
        this.leftButton.setOnClickListener(this.clickListener);
        this.rightButton.setOnClickListener(this.clickListener);
    }

    @Override
    public void onNetworkData(String tag, Object data) {

    }

    @Override
    public void onEmptyEvent(EventInfo eventInfo) {

    }

    @Override
    public void onErrorEvent(EventInfo eventInfo) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    private void populateCommandList() {
        // The code and description arrays are read in step, entry for entry. A code with a value,
        // such as 100*x#, makes its row ask for input when sent.
        String[] codes = new String[]{"00#", "01#", "02#", "05#", "06#", "07#", "08#", "100*x#", "101*Y*XXX#", "200*x#", "201*x#", "202*x#", "203*x#", "205#"};
        String[] descriptions = new String[]{getResources().getString(StringRes.command_desc_00), getResources().getString(StringRes.command_desc_01),
                getResources().getString(StringRes.command_desc_02), getResources().getString(StringRes.command_desc_05), getResources().getString(StringRes.command_desc_06),
                getResources().getString(StringRes.command_desc_07), getResources().getString(StringRes.command_desc_08), getResources().getString(StringRes.command_desc_100),
                getResources().getString(StringRes.command_desc_101), getResources().getString(StringRes.command_desc_200), getResources().getString(StringRes.command_desc_201),
                getResources().getString(StringRes.command_desc_202), getResources().getString(StringRes.command_desc_203), getResources().getString(StringRes.command_desc_205)
        };
        // The bound of 14 must match the length of both arrays. A longer array is cut short, and a
        // shorter one throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 14; i++) {
            KeyValuePair item = new KeyValuePair();
            item.setKey(codes[i]);
            item.setValue(descriptions[i]);
            items.add(item);
        }
        // The adapter holds the same items list this method filled.
        adapter = new CommandListAdapter(this, this, items);
        listView.setAdapter(adapter);

    }

    private CommandListAdapter adapter;
    /**
     * Created with the object, so it is ready before onInit or initData runs.
     */
    View.OnClickListener clickListener = new CommandListBackClickListener(this);

}
