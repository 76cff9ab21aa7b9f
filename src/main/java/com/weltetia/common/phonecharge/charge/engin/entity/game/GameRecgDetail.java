/*
 * Holds a response code plus a result that pairs a long id with a list of form descriptions, each
 * nesting data entries, an element and that element's list of entries. Only the outer object and
 * its result are written field by field into a Parcel. Everything under formsList goes in as one
 * Java-serialized value per form. ElementDataBean can also be parceled on its own through its own
 * writeToParcel and CREATOR, separate from the form tree. In each path the read order must mirror
 * the write order.
 */
package com.weltetia.common.phonecharge.charge.engin.entity.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameRecgDetail implements Parcelable {

    public String code;
    public ResultBean result;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeParcelable(this.result, flags);
    }

    public GameRecgDetail() {

    }

    protected GameRecgDetail(Parcel in) {
        this.code = in.readString();
        // readParcelable resolves ResultBean.CREATOR through this loader, and a null result
        // written by writeParcelable comes back as null.
        this.result = in.readParcelable(ResultBean.class.getClassLoader());
    }

    public static final Creator<GameRecgDetail> CREATOR = new Creator<GameRecgDetail>() {
        @Override
        public GameRecgDetail createFromParcel(Parcel source) {
            return new GameRecgDetail(source);
        }

        @Override
        public GameRecgDetail[] newArray(int size) {
            return new GameRecgDetail[size];
        }
    };

    public static class ResultBean implements Parcelable{
        /**
         * A public no-argument constructor lets callers build an empty result and set its public
         * fields directly.
         */
        public ResultBean(){

        }

        public long branId;
        public List<FormsListBean> formsList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.branId);
            // formsList elements are Serializable, so each form and all of its nested beans are
            // serialized as one object graph inside the Parcel.
            dest.writeList(this.formsList);
        }

        protected ResultBean(Parcel in) {
            this.branId = in.readLong();
            // readList appends into the list it is given, so an empty list is created before
            // reading.
            this.formsList = new ArrayList<FormsListBean>();
            in.readList(this.formsList, FormsListBean.class.getClassLoader());
        }

        public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
            @Override
            public ResultBean createFromParcel(Parcel source) {
                return new ResultBean(source);
            }

            @Override
            public ResultBean[] newArray(int size) {
                return new ResultBean[size];
            }
        };

        /**
         * Every class reachable from a form must stay Serializable, because parceling the result
         * serializes each form whole.
         */
        public static class FormsListBean implements Serializable {
            public int custom;
            public String name;
            public String regex;
            public String label;
            public String regexMsg;
            public int type;

            public static class DataBean implements Serializable {
                public String k;
                public String v;

                public static class ElementBean implements Serializable {
                    /**
                     * It implements both interfaces: Serializable so it can sit in
                     * ElementBean.data when a form is serialized, and Parcelable so a single entry
                     * can be written to a Parcel by itself.
                     */
                    public static class ElementDataBean implements Parcelable, Serializable {
                        @Override
                        public String toString() {
                            return "ElementDataBean{k='" + k + '\''
                                    + ", v='" + v + '\''
                                    + ", formName='" + formName + '\''
                                    + ", elementName='" + elementName + '\''
                                    + ", dataBeanK='" + dataBeanK + '\''
                                    + ", dataBeanV='" + dataBeanV + '\'' + '}';
                        }

                        public ElementDataBean() {

                        }

                        public String k;
                        public String v;

                        public String formName;
                        public String elementName;
                        public String dataBeanK;
                        public String dataBeanV;

                        @Override
                        public int describeContents() {
                            return 0;
                        }

                        @Override
                        public void writeToParcel(Parcel dest, int flags) {
                            // The six strings are written in declaration order and read back in
                            // the same order by the Parcel constructor. Swapping two lines on one
                            // side would silently swap the values.
                            dest.writeString(this.k);
                            dest.writeString(this.v);
                            dest.writeString(this.formName);
                            dest.writeString(this.elementName);
                            dest.writeString(this.dataBeanK);
                            dest.writeString(this.dataBeanV);
                        }

                        protected ElementDataBean(Parcel in) {
                            this.k = in.readString();
                            this.v = in.readString();
                            this.formName = in.readString();
                            this.elementName = in.readString();
                            this.dataBeanK = in.readString();
                            this.dataBeanV = in.readString();
                        }

                        public static final Creator<ElementDataBean> CREATOR = new Creator<ElementDataBean>() {
                            @Override
                            public ElementDataBean createFromParcel(Parcel source) {
                                return new ElementDataBean(source);
                            }

                            @Override
                            public ElementDataBean[] newArray(int size) {
                                return new ElementDataBean[size];
                            }
                        };
                    }

                    public int type;
                    public String name;
                    public String label;
                    public String regex;
                    public String regexMsg;

                    public int selectedPosition;
                    /**
                     * Inside a form these entries are carried by Java serialization, not by their
                     * Parcelable methods.
                     */
                    public List<ElementDataBean> data;
                }

                public ElementBean element;
            }

            /**
             * The form's data entries are serialized together with the form, so DataBean and
             * ElementBean need no Parcel code of their own.
             */
            public List<DataBean> data;
        }
    }
}
