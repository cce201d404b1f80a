/*
 * Caches the name, grade, description, money, avatar and gender views of one person row with the
 * adapter that owns it.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PersonViewHolder {
    TextView nameText;
    TextView gradeText;
    TextView descText;
    ImageView avatar;
    ImageView genderIcon;
    TextView moneyText;
    final PersonAdapter adapter;

    public PersonViewHolder(PersonAdapter personAdapter) {
        this.adapter = personAdapter;
    }
}
