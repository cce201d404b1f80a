package com.jaldatec.xiucai.sellperson;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.jaldatec.xiucai.bean.TagBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The skill tags chosen so far (at most 4), followed by an "add" cell while there is room.
 */
public class SelectedTagGridAdapter extends BaseAdapter {

	private static final int MAX_TAGS = 4;
	private final Context context;
	private final List<TagBean.TAGS> selected = new ArrayList<TagBean.TAGS>();

	public SelectedTagGridAdapter(Context context) {
		this.context = context;
	}

	public List<TagBean.TAGS> getSelectedTags() {
		return selected;
	}

	/** Adds a tag unless it is already chosen or 4 are chosen; true when added. */
	public boolean addTag(TagBean.TAGS tag) {
		for (TagBean.TAGS t : selected) {
			if (TextUtils.equals(t.tagname, tag.tagname)) {
				return false;
			}
		}
		if (selected.size() >= MAX_TAGS) {
			Toast.makeText(context, "最多选择" + MAX_TAGS + "个技能", Toast.LENGTH_SHORT).show();
			return false;
		}
		selected.add(tag);
		notifyDataSetChanged();
		return true;
	}

	/** Adds a tag the user typed, of the given type (the part); true when added. */
	public boolean addCustomTag(String name, String type) {
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(name.trim())) {
			return false;
		}
		return addTag(new TagBean.TAGS(null, name.trim(), type));
	}

	public void removeTag(TagBean.TAGS tag) {
		selected.remove(tag);
		notifyDataSetChanged();
	}

	/** Swaps two chosen tags (DragGrid); the "add" cell does not move. */
	void exchange(int from, int to) {
		if (from < selected.size() && to < selected.size()) {
			Collections.swap(selected, from, to);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return selected.size() < MAX_TAGS ? selected.size() + 1 : selected.size();
	}

	@Override
	public Object getItem(int position) {
		return position < selected.size() ? selected.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < selected.size()) {
			return TagGridAdapter.tagView(context, convertView, selected.get(position).tagname + " ×", 0xFFFF6600);
		}
		return TagGridAdapter.tagView(context, convertView, "+ 自定义", 0xFF999999);
	}
}
