/*
 * Handles broadcasts keyed by a "from" extra: one value makes the current seat-choosing fragment
 * refresh its seats, another carries a contact URI whose looked-up phone text is either written
 * into the given TextView or rejected with a toast. The lookup and toasts use the context passed
 * to the constructor, not the one handed to onReceive, and that context must be an Activity.
 */
package com.weltetia.common.movie.widget;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.movie.fragment.SeatChooseFragment;
import com.weltetia.common.movie.utils.MovieCityState;

public class ChooseContactReceiver extends BroadcastReceiver {
    private TextView phoneText;
   private Context context;
	public ChooseContactReceiver(Context context,TextView phoneText) {
        this.phoneText = phoneText;
       this.context=context;
    }

    @Override
    public void onReceive(Context context, Intent data) {
        // With the constant on the left, a missing "from" extra falls through both branches
        // without error.
        if("SeatChooseFragment".equals(data.getSerializableExtra("from"))){
            if (MovieCityState.fragment!=null) {
                ((SeatChooseFragment)MovieCityState.fragment).refreshSeats();
            }
        }else if ("Contact".equals(data.getSerializableExtra("from"))) {
            Uri uri = data.getParcelableExtra("uri");
            String phone2 = ContactManager.getContactInfo((Activity)this.context, uri);
            // The lookup result is read as the number, then "|" and more text; a leading "|"
            // produces the first toast.
            if(phone2.indexOf("|")==0){
                Toast.makeText(this.context,"无通讯录访问权限",Toast.LENGTH_SHORT).show();
            }else if(phone2.indexOf("|")==11&&phone2.replaceAll(" ","").charAt(0)=='1'){
                int index=phone2.indexOf("|");
                if(index>=0){
                    phone2 = phone2.substring(0, index);
                    phoneText.setText(phone2);
                }else{
                    phoneText.setText("");
                }
            }else{
                Toast.makeText(this.context,"此联系人手机号码不正确",Toast.LENGTH_SHORT).show();
            }
        }
    }
}
