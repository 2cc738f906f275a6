// Stand-in for UMeng update (not served by any registry): the details of an available update.
// The stand-in never finds one, so none is ever made.
package com.umeng.update;

public class UpdateResponse {
}
