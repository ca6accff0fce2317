/*
 * Contract for fetching the header action and thumbnail for the app described by an
 * ActionParameter.
 */
package jp.co.solretro.survey2.httpclient;

import jp.co.solretro.survey2.command.HeaderParameter;
import jp.co.solretro.survey2.httpclient.params.ActionParameter;

public interface IMySurveyClient {

    HeaderParameter requestHeaderResources(ActionParameter parameter);

}
