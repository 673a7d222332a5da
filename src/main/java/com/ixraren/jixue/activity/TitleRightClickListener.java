/*
 * Handles the title bar's right button by chatType. Chat types 2 and 12 open the menu popup. Types
 * 0 and 11 open the peer's profile. Types 1 and 10 open StudentDetailActivity. Any other type does
 * nothing.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.view.View;

import com.ixraren.jixue.util.DialogUtils;

class TitleRightClickListener implements View.OnClickListener {

    final XuetuanChatActivity owner;

    TitleRightClickListener(XuetuanChatActivity xuetuanChatActivity) {
        owner = xuetuanChatActivity;
    }

    @Override
    public void onClick(View view) {
        switch (owner.contact.chatType) {
            case 2:
            case 12: {
                // The status defaults to 1 and only takes chatInfo.customStatus when xuetuanType
                // is 1. For example, xuetuanType 1 with customStatus 3 passes 3, while xuetuanType
                // 2 always passes 1.
                int status = 1;
                if (owner.xuetuanType == 1){
                    status = owner.chatInfo == null ? 1
                            : owner.chatInfo.customStatus;
                }
                // The popup is stored on the activity so that the menu item listeners and onResume
                // can close it through dismissPopup.
                owner.popupWindow = DialogUtils.showMenuTitlePopup(owner, view, owner.chatMenuListener,
                        owner.chatMenuReportListener, owner.chatMenuInviteListener, owner.chatMenuShareListener,
                        owner.noticeClickListener,owner.memberClickListener,owner.quitClickListener,
                        owner.fullHistory,
                        owner.whiteboardEnabled,owner.canEdit, status, owner.pageSize, owner.xuetuanType);
                break;
            }
            case 0:
            case 11: {
                owner.openUserProfile(owner.contact.pid);
                break;
            }
            case 1:
            case 10: {
                // The user id is passed as a String made from the numeric pid.
                Intent intent = new Intent(owner,
                        StudentDetailActivity.class);
                intent.putExtra("user_id",
                        String.valueOf(owner.contact.pid));
                intent.putExtra("nick_name", owner.contact.name);
                owner.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

}
