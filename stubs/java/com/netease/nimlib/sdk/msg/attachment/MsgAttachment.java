// Stand-in for the NetEase IM SDK (not served): the attachment of a message (only used as a type).
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
}
