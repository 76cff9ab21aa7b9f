/*
 * Pairs each message-center item template id with a zero-based type index and the template name
 * string(s), where names holding a slash list two templates. getTypeById turns an id into its type
 * by scanning the enum constants.
 */
package com.weltetia.common.entity;

public class TemplateInfo {

    public enum TemplateEnum {

        tem1(1,0,"message_center_item_template_pure_text"),
        tem2(2,1,"message_center_item_template_large_graphic/message_center_item_sub_one"),
        tem3(3,2,"message_center_item_template_coupon"),
        tem4(4,3,"message_center_item_template_advisory_reply"),
        tem5(5,4,"message_center_item_template_small_text/message_center_item_sub_two"),
        tem6(6,5,"message_center_item_template_select_good_store"),
        tem7(7,6,"message_center_item_template_composite"),
        tem8(8,7,"message_center_item_template_large_graphic_select_good_store"),
        temp9(9,8,"message_center_item_logistics"),

        /**
         * Ids jump from 9 to 102 and 105 here, so ids are not contiguous and cannot be used as an
         * ordinal index.
         */
        temp10(102,9,"message_center_item_sub_one"),
        temp11(105,10,"message_center_item_sub_two");



        public int id;
        public int type;
        public String templateName;

        TemplateEnum(int id,int type, String templateName) {
            this.id = id;
            this.type = type;
            this.templateName = templateName;
        }

        /**
         * Linear scan over values(); for example, id 105 matches temp11 and returns 10. An unknown
         * id falls through to 0, the same value id 1 yields.
         */
        public static int getTypeById(int id) {
            for (TemplateEnum template : TemplateEnum.values()) {
                if (id == template.id)
                    return template.type;
            }
            return 0;
        }
    }
}
