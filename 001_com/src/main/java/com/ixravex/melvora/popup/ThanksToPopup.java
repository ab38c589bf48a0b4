/*
 * Shows a fixed list of names with flags and shows a per-row greeting toast after repeated taps on
 * the same row.
 */
package com.ixravex.melvora.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixravex.melvora.R;
import com.ixravex.melvora.adapter.ScheduleLanguageAdapter;
import com.ixravex.melvora.data.LanguageItem;

import java.util.ArrayList;

public class ThanksToPopup extends BaseListPopupActivity implements AdapterView.OnItemClickListener {

	/**
	 * The three arrays are parallel and indexed by list position, so all must keep the same length
	 * and order; the loop length comes from names alone.
	 */
	private static final String[] names = {
						"Ann Lee", "王小明", "Maria Lopez", "Mika Sato",
						"Lina Haddad", "Tran Mai Anh", "Ana Silva", "Olga Ivanova",
						"Vera Petrova", "Anna Schmidt", "Ayse Demir"};

	private static final int[] flagResIds = {
						R.drawable.flag_taiwan, R.drawable.flag_taiwan, R.drawable.flag_spain, R.drawable.flag_france,
						R.drawable.flag_france, R.drawable.flag_vietnam, R.drawable.flag_portugal, R.drawable.flag_russia,
						R.drawable.flag_russia, R.drawable.flag_germany, R.drawable.flag_turkey};

	private static final String[] greetings = {
						"고마워요♥ Ann Lee", "감사감사 王小明 ^-^", "Maria Lopez 사랑해요♥", "Mika Sato♥♥",
						"Lina Haddad'ㅡ'♥", "Tình yêu ♥ Tran Mai Anh", "Amor♥ Ana Silva", "Люблю Вас♥ Olga",
						"Vera ♥Love♥", "Ich liebe Anna +ㅁ+♥", "Ayse ♥ seni seviyorum ^_^"};

	/**
	 * -1 means no row has been tapped yet, so the first tap always takes the else branch.
	 */
	private int selectedPosition = -1;
	private int tapCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.thanks_to_title);
		setCancelVisibility(View.GONE);

		ArrayList<LanguageItem> items = new ArrayList<LanguageItem>();
		for (int i = 0, length = names.length; i < length; i++) {
			items.add(new LanguageItem(names[i], flagResIds[i]));
		}

		setListAdapter(new ScheduleLanguageAdapter(getApplicationContext(), R.layout.thanks_to_list_item, items));
		setItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Trace: the first tap on row 2 selects it with the count at 0. Ten more taps raise the
		// count to 10, show greetings[2] and reset it to 0. So eleven taps in a row are needed the
		// first time and ten for each later toast, and tapping any other row restarts the count
		// there.
		if (selectedPosition == position) {
			tapCount++;
			if (tapCount == 10) {
				Toast.makeText(getApplicationContext(), greetings[position], Toast.LENGTH_SHORT).show();
				tapCount = 0;
			}
		}
		else {
			selectedPosition = position;
			tapCount = 0;
		}
	}
}
