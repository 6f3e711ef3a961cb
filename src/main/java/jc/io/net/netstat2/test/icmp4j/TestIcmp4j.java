package jc.io.net.netstat2.test.icmp4j;

import org.icmp4j.IcmpPingRequest;
import org.icmp4j.IcmpPingResponse;
import org.icmp4j.IcmpPingUtil;

public class TestIcmp4j {

	public static void main(String... args) {
		final IcmpPingRequest request = IcmpPingUtil.createIcmpPingRequest();
		request.setHost(args.length > 0 ? args[0] : "8.8.8.8");
		// There is no exit condition, so this runs until the process is killed.
		while (true) {
			final IcmpPingResponse response = IcmpPingUtil.executePingRequest(request);

			System.out.println("\t" + response.getDuration());
		}
	}

}
