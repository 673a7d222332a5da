/*
 * Handles a tap on a grade in the grade menu popup. It reads the grade text from the tapped item,
 * logs an analytics event, stores the grade through the fragment and closes the popup.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.app.GradeConfig;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;

class GradeSpinnerClickListener implements View.OnClickListener {
	final HomeTabFragment fragment;
	GradeSpinnerClickListener(HomeTabFragment fragment) {
		this.fragment =fragment;
	}
	
	@Override
	public void onClick(View v) {
		TextView clickedGrade = (TextView) v.findViewById(ResourceIds.Id2.grade);
		String newGrade = clickedGrade.getText().toString();
		// Only the first six names in GradeConfig.gradeNames log an event; any other text logs
		// none but is still saved below.
		if (newGrade.equals(GradeConfig.gradeNames[0])) {
			EventTracker.trackEvent(fragment.context, "dian_home_grade_chu1");
		} else if (newGrade.equals(GradeConfig.gradeNames[1])) {
			EventTracker.trackEvent(fragment.context, "dian_home_grade_chu2");
		} else if (newGrade.equals(GradeConfig.gradeNames[2])) {
			EventTracker.trackEvent(fragment.context, "dian_home_grade_chu3");
		} else if (newGrade.equals(GradeConfig.gradeNames[3])) {
			EventTracker.trackEvent(fragment.context, "dian_home_grade_gao1");
		} else if (newGrade.equals(GradeConfig.gradeNames[4])) {
			EventTracker.trackEvent(fragment.context, "dian_home_grade_gao2");
		} else if (newGrade.equals(GradeConfig.gradeNames[5])) {
			EventTracker.trackEvent(fragment.context, "dian_home_grade_gao3");
		}
		// saveGrade writes the preference and broadcasts only when the grade differs from the
		// stored one.
		fragment.saveGrade(newGrade);
		if (fragment.gradeSpinnerPopup != null) {
			fragment.gradeSpinnerPopup.dismiss();
		}
	}
}
