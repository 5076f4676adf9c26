/*
 * Lists device command strings beside their localized descriptions. onCreate paints the
 * background, wires the back button and the item-click listener, and creates the empty list. Only
 * then does it call loadCommands, which fills that list and attaches the adapter; calling
 * loadCommands earlier would append to a null list and set an adapter on a null view.
 */
package cn.com.lorvobex.ntotracking.SettingView;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import app.settings.CommandListAdapter;
import cn.com.lorvobex.ntotracking.BaseActivity;
import app.model.KeyValuePair;
import res.R;

import java.util.ArrayList;

public class NTSettingCommandViewActivity extends BaseActivity {

	/**
	 * Raw-typed list; loadCommands adds only KeyValuePair items to it, one per command string.
	 */
	private ArrayList commandList;
	private CommandListAdapter adapter;

	private void loadCommands() {

		// Each command at index i is paired with the description at the same index in cmdNote, so
		// both arrays must keep the same order. The loop runs over userCmd.length: if cmdNote is
		// shorter it throws ArrayIndexOutOfBoundsException, and if it is longer the extra
		// descriptions are ignored.
		String userCmd[] = {
				"00#",
				"01#",
				"02#",
				"05#",
				"06#",
				"07#",
				"08#",
				"100*x#",
				"101*Y*XXX#",
				"200*x#",
				"201*x#",
				"202*x#",
				"203*x#",
				"205#"
		};

		String cmdNote[] = {
				getResources().getString(R.string.command1),
				getResources().getString(R.string.command2),
				getResources().getString(R.string.command3),
				getResources().getString(R.string.command4),
				getResources().getString(R.string.command5),
				getResources().getString(R.string.command6),
				getResources().getString(R.string.command7),
				getResources().getString(R.string.command8),
				getResources().getString(R.string.command9),
				getResources().getString(R.string.command10),
				getResources().getString(R.string.command11),
				getResources().getString(R.string.command12),
				getResources().getString(R.string.command13),
				getResources().getString(R.string.command14)
		};

		for (int i = 0; i < userCmd.length; i++) {
			// For example, index 0 gives a pair with key "00#" and the text of R.string.command1,
			// and index 13 gives "205#" with command14.
			KeyValuePair keyValuePair = new KeyValuePair();
			keyValuePair.setKey(userCmd[i]);
			keyValuePair.setValue(cmdNote[i]);
			commandList.add(keyValuePair);
		}

		adapter = new CommandListAdapter(this, this, commandList);
		commandListView.setAdapter(adapter);
	}

	private Button backButton;
	private ListView commandListView;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.nt_settingview_command);

		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(R.drawable.background),
				null, options);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(getResources(), bitmap);
		getWindow().setBackgroundDrawable(bitmapdrawable);
		if (bitmap.isRecycled()) {
			bitmap.recycle();
			System.gc();
		}

		backButton = (Button) findViewById(R.id.btn_back);
		backButton.setOnClickListener(new CommandCloseListener(this));

		commandList = new ArrayList();
		commandListView = (ListView) findViewById(R.id.lv_command);
		commandListView.setOnItemClickListener(new CommandItemClickListener(this));

		loadCommands();
	}
}
