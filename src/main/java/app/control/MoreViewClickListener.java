/*
 * Opens the more-controls activity from the fragment's host when the button is clicked.
 */
package app.control;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.com.lorvobex.ntotracking.ControlView.NTControlMoreViewActivity;

/**
 * "More functions" button click listener; opens the more-controls activity.
 */
class MoreViewClickListener implements View.OnClickListener {
    final ControlFragment owner;

    MoreViewClickListener(ControlFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getActivity(), NTControlMoreViewActivity.class);
        // instanceof is also false for a null host, so a detached fragment's intent gets
        // FLAG_ACTIVITY_NEW_TASK too, as starting from a non-Activity context requires.
        if (!(owner.getActivity() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        owner.startActivity(intent);
    }
}
