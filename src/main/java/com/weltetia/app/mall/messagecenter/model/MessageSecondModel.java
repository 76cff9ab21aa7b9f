/*
 * Models one container entry with a type, name, bubble count and display mode, built from a JSON
 * object or from a Parcel. toList turns a JSON array into a list of models, and writeToParcel
 * together with the Parcel constructor lets a model be passed between Android components.
 */
package com.weltetia.app.mall.messagecenter.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;

import java.util.ArrayList;

public class MessageSecondModel implements Parcelable{
    private String containerId;
    private String containerType;
    /**
     * These defaults of -1 and 3 apply to a model created empty; the JSON constructor overwrites
     * bubbleCount but keeps mode at 3 and leaves containerId null.
     */
    private int bubbleCount = -1;
    private int mode = 3;
    private String containerName;
    public MessageSecondModel(){}
    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, two ints, then a
     * string. Reordering either side shifts every later value.
     */
    protected MessageSecondModel(Parcel in) {
        containerId = in.readString();
        containerType = in.readString();
        bubbleCount = in.readInt();
        mode = in.readInt();
        containerName = in.readString();
    }

    public void setBubbleCount(int number){
        this.bubbleCount = number;
    }

    public void setContainerType(String type){
        this.containerType = type;
    }

    public void setContainerName(String name){
        this.containerName = name;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getContainerType(){
        return containerType;
    }

    public int getMode() {
        return mode;
    }

    public int getBubbleCount(){
        return bubbleCount;
    }

    public String getContainerName(){
        return containerName;
    }


    public static final Creator<MessageSecondModel> CREATOR = new MessageSecondModelCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(containerId);
        dest.writeString(containerType);
        dest.writeInt(bubbleCount);
        dest.writeInt(mode);
        dest.writeString(containerName);
    }

    public MessageSecondModel(JDJSONObject jsonObject){
        containerType = jsonObject.optString("containerType");
        containerName = jsonObject.optString("containerName");
        // The JSON key is bubblesCount, plural, while the field is bubbleCount.
        bubbleCount = jsonObject.optInt("bubblesCount");
    }

    public static ArrayList<MessageSecondModel> toList(JDJSONArray array){
        ArrayList<MessageSecondModel> result = new ArrayList<>();
        if(array != null && array.size() > 0){
            for(int i = 0; i < array.size(); i++){
                JDJSONObject object = array.getJSONObject(i);
                // Null or empty objects are dropped, so the result can be shorter than the array;
                // a null or empty array yields an empty list, not null.
                if(object != null && object.size() > 0) {
                    result.add(new MessageSecondModel(object));
                }
            }
        }
        return result;
    }
}
