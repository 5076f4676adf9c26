/*
 * Declares the app's subclass of the push library's JCommonService with no added members, so all
 * its behaviour comes from the base class.
 */
package cn.com.lorvobex.ntotracking.jpush;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
