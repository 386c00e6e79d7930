/*
 * Client that adds a signed hello exchange to ClientV2's connect. The constructor stores the
 * Signer before connecting, because connect ends in initConnect. When the cert option is set,
 * initConnect sends MSG_SAYHELLO, reads the server's tag list, signs the server challenge and
 * sends the certificate with the signature. Only after that does it run the key exchange.
 */
package com.siemens.ct.its.server.client2;

import com.siemens.ct.its.crypt.Signer;
import com.siemens.ct.its.server.a2.SessionObject;
import com.siemens.ct.its.util.XBuffer;
import com.siemens.ct.its.util.error.ErrorException;
import com.siemens.ct.its.util.error.ErrorMessage;

import java.io.IOException;
import java.util.Properties;

public class ClientV3 
extends ClientV2
{

	public Signer getSigner() {
		return signer;
	}
	public void setSigner(Signer signer) {
		this.signer = signer;
	}
	Signer signer;
	
	@SuppressWarnings("static-access")
	protected 
	ClientV3(String ip,int port,Properties prop,Signer signer)
	throws IOException, ErrorException
	{
		// Must come before connect, which reaches sendHello through initConnect.
		this.signer = signer;
		this.connect(ip, port,prop);
	}
	
	public static ClientV3 getClient(String ip,int port,Properties prop,Signer signer)
	throws IOException, ErrorException
	{
		return new ClientV3(ip,port,prop,signer);
	}

	@Override
 protected void initConnect()
 throws ErrorException, IOException
	{
		if(useCert)
		{
			sendHello();
		}
		if(localCrypto)
			sendK();
	}
	
	protected void sendHello()
	throws ErrorException, IOException
	{
		// Without a signer no hello is sent, and the connection continues as in ClientV2.
		if(signer == null)
			return;
		//tag count, then tag id and value
		XBuffer x = XBuffer.getBuffer();
		x.putInt32(1);
		x.putInt32(SessionObject.MSG_HELLO_CID);
		x.putString(XSERVER_JAVA_CLIENT_VERSION);
        byte[] data = execute(
        		SessionObject.MSG_SAYHELLO, x.get());
        XBuffer wrap = XBuffer.wrap(data);
        byte[] serverChallenge = null;
        // Reply layout is a count, then for each tag an int32 id and a length prefixed value. The
        // server id is read and dropped, and unknown ids are skipped as strings.
        int size = wrap.getInt32();
        for (int i =0 ;i < size; i++)
        {
        	int id = wrap.getInt32();
        	switch (id) 
			{
        	case SessionObject.MSG_HELLO_SID :
        		wrap.getStr2();
        		break;
        	case SessionObject.MSG_HELLO_SCHALLENGE :
        		serverChallenge = wrap.getString();
            	
        		break;
        	default:
        		wrap.skipString();
        	}
        }
        // No challenge means nothing to sign, so the hello ends here.
        if(serverChallenge == null)
        	return;
        
        if(signer == null)
        	return;
        
        byte[] sign = signer.sign(serverChallenge, "1.2.840.113549.1.1.5");
        
        // Reuses the request buffer for the second message.
        x.clear();
        byte[] cert = signer.getCertificate();
        if(cert == null)
        	throw new ErrorException(ErrorMessage.ERROR_INVAILD_CERT,new StringBuffer("Can not get Cert from signer!").toString());
        x.putString(cert);x.putString(sign);
        // The returned data is not used; execute still throws on an error or exception reply.
        data = execute(
         		SessionObject.MSG_CHALLENGE_SIGN, x.get());
        return;
	}
}
