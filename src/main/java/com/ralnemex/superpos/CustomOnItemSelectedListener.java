/*
 * Item-selection listener whose two callbacks are both empty, so attaching it makes selecting or
 * clearing an item do nothing.
 */
package com.ralnemex.superpos;

import android.view.View;
import android.widget.AdapterView;

public class CustomOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
 
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int pos,
		long id) {
  }
 
  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
	
}
