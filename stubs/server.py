#!/usr/bin/env python3
"""Stand-in for the SerwisMobile service server, for trying the app on this machine.

Serves on port 8080 the calls that MainActivity makes through Rest: GET /zamowienia (the orders
of a trip), GET /zamowienie_tasks (the tasks of an order) and POST /updateProt (stores the body as
that order's tasks and answers with them). The trips come from data.json beside this file, or
from the file named as the first argument; saved tasks are kept in memory while it runs.
Usage: python3 stubs/server.py [DATA_FILE]
"""
import json
import os
import sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

DATA_FILE = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), "data.json")
with open(DATA_FILE, encoding="utf-8") as f:
    TRIPS = json.load(f)


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, body):
        data = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def params(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        return url.path, query

    def order(self, query):
        for order in TRIPS.get(query.get("wyjazd"), []):
            if order["GUID"] == query.get("guid"):
                return order
        return None

    def do_GET(self):
        path, query = self.params()
        if path == "/zamowienia":
            orders = TRIPS.get(query.get("wyjazd"), [])
            self.answer(200, [{"GUID": o["GUID"], "status": o["status"]} for o in orders])
        elif path == "/zamowienie_tasks":
            order = self.order(query)
            if order is None:
                self.answer(404, {"error": "no such order"})
            else:
                self.answer(200, order["tasks"])
        else:
            self.answer(404, {"error": "unknown path"})

    def do_POST(self):
        path, query = self.params()
        order = self.order(query)
        if path != "/updateProt" or order is None:
            self.answer(404, {"error": "no such order"})
            return
        length = int(self.headers.get("Content-Length", 0))
        order["tasks"] = json.loads(self.rfile.read(length).decode("utf-8"))
        self.answer(200, order["tasks"])


if __name__ == "__main__":
    print("serving %s on http://localhost:8080/" % DATA_FILE)
    HTTPServer(("localhost", 8080), Handler).serve_forever()
