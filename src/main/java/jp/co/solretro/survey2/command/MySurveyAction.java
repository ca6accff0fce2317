/*
 * Header action for the survey type; its Intent is built by MySurveyIntent, which needs no
 * Context.
 */
package jp.co.solretro.survey2.command;

/**
 * 押下時にアンケートのインテントを発行させるクラス。
 */
public class MySurveyAction extends AbsHeaderAction {

    /**
     * リクエストしてきたHeaderParameterから構築される。
     * @param params Server Action
     */
    public MySurveyAction(HeaderParameter params) {
        super(params);
    }

    @Override
    protected ResponseAction makeAction() {
        return new MySurveyIntent();
    }

}
