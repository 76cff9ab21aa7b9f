/*
 * Serializable holder for a list of areas plus a boolean flag and a message, where each
 * AddressAreas carries an id, an IsSupCOD flag and a name.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressInfo implements Serializable
{
    private ArrayList<AddressAreas> Areas;

    private boolean Flag;

    private String Message;

    public void setAreas(ArrayList<AddressAreas> Areas)
    {
        this.Areas = Areas;
    }

    public ArrayList<AddressAreas> getAreas()
    {
        // Null until setAreas is called; unlike the string getters it has no empty default.
        return Areas;
    }

    public void setFlag(boolean Flag)
    {
        this.Flag = Flag;
    }

    public boolean isFlag()
    {
        return Flag;
    }

    public void setMessage(String Message)
    {
        this.Message = Message;
    }

    public String getMessage()
    {
        // Null and empty messages both come back as "", so callers need no null check.
        return TextUtils.isEmpty(Message) ? "" : Message;
    }

    /**
     * Entry in the areas list; Id and IsSupCOD default to 0 and false until set.
     */
    public static class AddressAreas implements Serializable
    {

	    private int Id;

        private boolean IsSupCOD;

        private String Name;

        public void setId(int Id)
        {
            this.Id = Id;
        }

        public int getId()
        {
            return Id;
        }

        public void setIsSupCOD(boolean IsSupCOD)
        {
            this.IsSupCOD = IsSupCOD;
        }

        public boolean isSupCOD()
        {
            return IsSupCOD;
        }

        public void setName(String Name)
        {
            this.Name = Name;
        }

        public String getName()
        {
            return TextUtils.isEmpty(Name) ? "" : Name;
        }

    }
}
