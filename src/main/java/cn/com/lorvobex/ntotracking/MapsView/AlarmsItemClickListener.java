/*
 * Item-click handler for the alarm list whose callback has no statements, so tapping a row changes
 * nothing here.
 */
package cn.com.lorvobex.ntotracking.MapsView;

import android.view.View;
import android.widget.AdapterView;

class AlarmsItemClickListener implements AdapterView.OnItemClickListener {
	
	final NTAlarmsListActivity activity;
	
	AlarmsItemClickListener(NTAlarmsListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		
	}
}
