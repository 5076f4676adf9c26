/*
 * Swaps the main screen's fragment container to the fragment of the checked tab. rb_control,
 * rb_home and rb_third map to indexes 0, 1 and 2 of the activity's fragment array, so the same
 * instances are reused on every switch.
 */
package cn.com.lorvobex.ntotrackingv2.activity;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import resourceIds.IdRes;

class MainTabListener implements RadioGroup.OnCheckedChangeListener {
  final ngMainActivity activity;

  MainTabListener(ngMainActivity ngMainActivity) {
    activity = ngMainActivity;
  }

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    final Fragment fragment;
    if (checkedId == IdRes.rb_control) {
        fragment = ngMainActivity.getFragments(activity)[0];
    } else if (checkedId == IdRes.rb_home) {
        fragment = ngMainActivity.getFragments(activity)[1];
    } else if (checkedId == IdRes.rb_third) {
        fragment = ngMainActivity.getFragments(activity)[2];
    } else {
        // Any other id leaves the current fragment in place, because no transaction is made.
        fragment = null;
    }
    if (fragment != null) {
        activity.getSupportFragmentManager().beginTransaction().replace(IdRes.fragment_container, fragment).commit();
    }
  }
}
