package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * The NotifyMessage field shares the class name; subclasses inherit all these fields.
 */
public class NotifyMessage implements Serializable {
	
    public int supportType;

    public String NotifyMessage;
    public int clickNotifyType;
    public String clickNotifyUrl;
    public String clickNotifyMsg;
}
