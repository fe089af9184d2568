/*
 * Lists stored user names, each row with a delete icon. Tapping the icon reports the row index to
 * the DelCallBack, and the removal itself is left to the caller. The list is held by reference, so
 * changes made through it are seen on the next redraw.
 */
package com.renbevel.dajiaotong.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevel.dajiaotong.R;
import com.renbevel.dajiaotong.model.AppUser;

import java.util.List;

public class SelectUserNameAdapter extends MyBaseAdapter {
    DelCallBack delCallBack;

    public interface DelCallBack {
        public void del(int index);
    }

    public SelectUserNameAdapter(Context mContext, List<AppUser> userList, DelCallBack delCallBack) {
        super(mContext);
        this.delCallBack = delCallBack;
        this.userList = userList;
    }

    List<AppUser> userList;

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppUser user = (AppUser) getItem(position);
        // Captured as final so the anonymous listener reports the row it was bound for.
        final int index = position;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_username_item, null);
        }
        TextView tv_uname = (TextView) convertView.findViewById(R.id.tv_uname);
        tv_uname.setText(user.getUserName());
        // 占位项“暂无历史记录”不可删除
        if (!user.getUserName().equals("暂无历史记录")) {
            // A new listener is attached on every bind, replacing the one left by the view's
            // previous row. The placeholder row skips this step.
            convertView.findViewById(R.id.ivDel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    delCallBack.del(index);
                }
            });
        }
        return convertView;
    }

}
