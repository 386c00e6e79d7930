/*
 * Extends the shared center store with getters that return the Smap4 forms of the local SSO center
 * and of the authentication center.
 */
package com.siemens.ct.its.smap2.common.model;

import com.siemens.ct.its.smap.common.model.AuthenticateSsoCenterStore;
import com.siemens.ct.its.smap2.authenticate.common.model.Smap4AuthCenter;
import com.siemens.ct.its.smap2.sso.common.model.Smap4SsoCenter;

public interface Smap4AuthenticateSsoCenterStore extends AuthenticateSsoCenterStore{

	public Smap4SsoCenter getSmap4LocalSsoCenter();

	public Smap4AuthCenter getSmap4AuthCenter();

}
