// Stand-in for UMeng social share (not served by any registry): the shared item a share
// callback reports; it carries nothing here.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
